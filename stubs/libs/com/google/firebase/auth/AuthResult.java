// Small stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which is not served
// here. The app only names this type (the result type of a sign-in task); it reads the user from
// FirebaseAuth.
package com.google.firebase.auth;

public interface AuthResult {
}
