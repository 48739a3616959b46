package app.work;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Creates {@link ListenableWorker} instances from their class names.
 */
public abstract class WorkerFactory {

    /**
     * Instantiates a new {@link ListenableWorker}.
     * @param workerClassName the class name of the {@link ListenableWorker}.
     * @return the new instance, or {@code null} to fall back to the default.
     */
    @Nullable
    public abstract ListenableWorker createWorker(@NonNull String workerClassName);

    /**
     * A null from createWorker falls back to building the worker from its class name.
     */
    @SuppressWarnings("ConstantConditions")
    public final ListenableWorker createWorkerWithDefaultFallback(@NonNull String workerClassName) {
        ListenableWorker instance = createWorker(workerClassName);
        if (instance == null) {
            instance = ListenableWorker.fromClassName(workerClassName);
        }
        return instance;
    }

    /**
     * The default factory always returns null, so the class-name path is always used.
     */
    public static WorkerFactory getDefaultWorkerFactory() {
        return new WorkerFactory() {
            @Nullable
            @Override
            public ListenableWorker createWorker(@NonNull String workerClassName) {
                return null;
            }
        };
    }
}
