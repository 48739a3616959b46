/*
 * Stand-in for Firebase Realtime Database's DatabaseReference: a path in the local database of
 * FirebaseDatabase (see there) that can also be written.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /**
     * Stores the value (null, String, Boolean, a number, or a Map or List of those) at this path, null
     * removing it, then sends the new values to the listeners on this path and on the paths above and
     * below it. Other types throw IllegalArgumentException.
     */
    public Task<Void> setValue(Object value) {
        try {
            database.write(path, value);
            return Tasks.forResult(null);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
