/*
 * Stand-in for Firebase Realtime Database's DataSnapshot: the value read from the local database of
 * FirebaseDatabase at one path. A map is a HashMap<String, Object>, a list an ArrayList, a whole number
 * a Long.
 */
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }
}
