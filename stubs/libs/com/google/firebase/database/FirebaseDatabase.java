// Small stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which is
// not served here. One in-process tree for the whole process; nothing is saved or synced.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private final Node root = new Node(null, null);

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(root);
    }
}
