// Small stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which is not served
// here. It holds only what the app calls. Anonymous sign-in always succeeds, on the main thread: the
// first one makes a user with a new uid, later ones keep that user. Auth state listeners are told
// when the signed-in user changes.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    private static FirebaseAuth instance;
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInAnonymously() {
        final SignInTask task = new SignInTask();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (currentUser == null) {
                    currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
                    for (AuthStateListener listener : new ArrayList<>(listeners)) {
                        listener.onAuthStateChanged(FirebaseAuth.this);
                    }
                }
                task.finish();
            }
        });
        return task;
    }

    private static class SignInTask extends Task<AuthResult> {
        void finish() {
            setComplete();
        }
    }
}
