/*
 * Stand-in for Firebase Realtime Database's DatabaseError: why the local database of FirebaseDatabase
 * could not serve a listener (no application Context yet, or an unreadable store).
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
