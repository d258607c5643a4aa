// Small stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which is not served
// here. It holds only what the app calls.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
