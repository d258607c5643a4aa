// Small stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which is
// not served here. It holds only what the app calls. Writes go to the in-process tree and succeed at
// once; the completion listener is called after the node's listeners have been told.
package com.google.firebase.database;

import java.util.Locale;

public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError databaseError, DatabaseReference databaseReference);
    }

    private static long pushCount;

    DatabaseReference(Node node) {
        super(node, 0);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(node.child(pathString));
    }

    /** A new child whose key sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(String.format(Locale.US, "-%013d%06d", System.currentTimeMillis(), ++pushCount));
    }

    public void setValue(Object value, CompletionListener listener) {
        node.setValue(value);
        if (listener != null) {
            listener.onComplete(null, this);
        }
    }
}
