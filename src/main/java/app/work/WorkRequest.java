package app.work;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;

import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Getters return the id, the WorkSpec and the tag set given to the constructor, not copies.
 */
public abstract class WorkRequest{

    // Member fields
    private UUID workId;
    private WorkSpec workSpec;
    private Set<String> tags;

    protected WorkRequest(@NonNull UUID id,
                @NonNull WorkSpec workSpec,
                @NonNull Set<String> tags) {
        workId = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    /**
     * @return The id of this unit of work as a String.
     */
    @NonNull
    public String getStringId() {
        return workId.toString();
    }

    /**
     * @return The set of tags associated with this unit of work
     */
    @NonNull
    public Set<String> getTags() {
        return tags;
    }

    /**
     * @return The {@link WorkSpec} for the WorkRequest.
     */
    @NonNull
    public WorkSpec getWorkSpec() {
        return workSpec;
    }

    /**
     * After each build the builder moves to a fresh id and a copied WorkSpec, so one builder can
     * produce several separate requests.
     */
    public abstract static class Builder {

        boolean backoffSet = false;
        /**
         * workId and workSpec.id are kept in step: the constructor makes the spec from this id,
         * and build() renews both together.
         */
        UUID workId = UUID.randomUUID();
        WorkSpec workSpec;
        /**
         * build() never replaces tagSet, so tags already added carry over into later requests.
         */
        Set<String> tagSet = new HashSet<>();
        Class<?> workerClass;


        Builder(@NonNull Class<?> workerClass) {
            this.workerClass = workerClass;
            workSpec = new WorkSpec(workId.toString(), workerClass.getName());
            // The worker class name is always one of the tags.
            addTag(workerClass.getName());
        }

        /**
         * Sets the data for the unit of work.
         *
         * @param inputData The {@link Data} for the unit of work
         * @return The current {@link Builder}
         */
        @NonNull
        public final Builder setInputData(@NonNull Data inputData) {
            workSpec.input = inputData;
            return self();
        }

        /**
         * Adds a {@code tag} to the unit of work.
         *
         * @param tag A String tag identifying the unit of work
         * @return The current {@link Builder}
         */
        @NonNull
        public final Builder addTag(@NonNull String tag) {
            tagSet.add(tag);
            return self();
        }

        /**
         * Adds {@link Constraints} to the unit of work.
         *
         * @param constraints {@link Constraints} for the unit of work
         * @return The current {@link Builder}
         */
        @NonNull
        public final Builder setConstraints(@NonNull Constraints constraints) {
            workSpec.constraints = constraints;
            return self();
        }


        /**
         * @return An instance of {@link WorkRequest}
         * @throws IllegalArgumentException if expedited work contains incompatible constraints.
         */
        @NonNull
        public final WorkRequest build() {
            // buildInternal runs before the expedited check; if the check throws, the builder
            // keeps its current id and spec.
            WorkRequest returnValue = buildInternal();
            Constraints constraints = workSpec.constraints;
            // Expedited work may only carry network and storage constraints; content URI triggers,
            // battery-not-low, charging and idle are rejected.
            boolean hasConstraints =
                    constraints.hasContentUriTriggers() || constraints.requiresBatteryNotLow()
                            || constraints.requiresCharging() || constraints.requiresDeviceIdle();
            boolean isExpedited = workSpec.expedited;
            if (isExpedited) {
                if (hasConstraints) {
                    throw new IllegalArgumentException(
                            "Expedited jobs only support network and storage constraints");
                }
            }
            // Renewed after returnValue is built, so the returned request keeps the previous id
            // and spec.
            workId = UUID.randomUUID();
            // The next build gets a fresh id and its own copy of the WorkSpec.
            WorkSpec newWorkSpec = new WorkSpec(workSpec);
            workSpec = newWorkSpec;
            newWorkSpec.id = workId.toString();
            return returnValue;
        }

        @NonNull
        abstract WorkRequest buildInternal();

        /**
         * Lets subclasses return their own builder type from the final setters.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        abstract Builder self();
    }
}
