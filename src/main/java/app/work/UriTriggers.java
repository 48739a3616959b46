/*
 * Collects content-uri triggers, each pairing a uri with a flag for whether uris below it also
 * count. The triggers sit in a hash set, so adding an equal pair twice keeps one entry. Two
 * collections compare equal when they hold the same pairs, whatever order they were added in.
 */
package app.work;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public final class UriTriggers {

    /**
     * Relies on UriTrigger's equals and hashCode for de-duplication. getTriggers returns this same
     * set, so callers who change it change this object.
     */
    private final Set<UriTrigger> triggers = new HashSet<>();

    public void addTrigger(Uri uri, boolean forDescendants) {
        UriTrigger trigger = new UriTrigger(uri, forDescendants);
        // A duplicate pair leaves the set and the count unchanged: adding (u, true) twice gives a
        // count of 1, and adding (u, false) after that gives 2.
        triggers.add(trigger);
    }

    public Set<UriTrigger> getTriggers() {
        return triggers;
    }

    public int getTriggerCount() {
        return triggers.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UriTriggers that = (UriTriggers) o;

        return triggers.equals(that.triggers);
    }

    @Override
    public int hashCode() {
        return triggers.hashCode();
    }

    public static final class UriTrigger {

        private final Uri uri;
        private final boolean forDescendants;

        /**
         * @param uri the uri to observe
         * @param forDescendants whether uris below this one are included
         */
        UriTrigger(Uri uri, boolean forDescendants) {
            this.uri = uri;
            this.forDescendants = forDescendants;
        }

        public Uri getUri() {
            return uri;
        }

        public boolean getForDescendants() {
            return forDescendants;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            UriTrigger that = (UriTrigger) o;

            if (forDescendants != that.forDescendants) return false;
            //noinspection SimplifiableIfStatement
            if (!uri.equals(that.uri)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = uri.hashCode();
            // The uri hash is multiplied by 31 and the flag adds 1 or 0, so a uri hashing to 10
            // gives 311 with descendants and 310 without.
            result = 31 * result + (forDescendants ? 1 : 0);
            return result;
        }
    }
}
