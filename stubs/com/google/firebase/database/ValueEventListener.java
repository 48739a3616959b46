/*
 * Stand-in for Firebase Realtime Database's ValueEventListener, called on the main looper by the local
 * database of FirebaseDatabase (see there).
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
