// Small stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which is
// not served here. The in-process tree never fails a write, so no error is ever made; the type is
// what a CompletionListener is handed.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        return new Exception(message);
    }
}
