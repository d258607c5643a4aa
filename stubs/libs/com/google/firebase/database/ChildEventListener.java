// Small stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which is
// not served here. Only the two events the recycler adapter stand-in follows: a child entering and a
// child leaving a query's window.
package com.google.firebase.database;

public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot);

    void onChildRemoved(DataSnapshot snapshot);
}
