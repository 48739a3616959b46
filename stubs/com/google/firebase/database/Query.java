/*
 * Stand-in for Firebase Realtime Database's Query: a path in the local database of FirebaseDatabase
 * (see there). Only the members the app calls.
 */
package com.google.firebase.database;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * The listener gets the value stored at this path on the main looper, then again after each write
     * that touches the path.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    /** The listener gets nothing more from this path. */
    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }
}
