// Small stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which is
// not served here. A query is a node of the in-process tree, optionally limited to its last N
// children in key order.
package com.google.firebase.database;

public class Query {

    final Node node;
    private final int limit;

    Query(Node node, int limit) {
        this.node = node;
        this.limit = limit;
    }

    public Query limitToLast(int limit) {
        return new Query(node, limit);
    }

    /** Tells the listener of the children now in the window, then of every change to it. */
    public void addChildEventListener(ChildEventListener listener) {
        node.addListener(listener, limit);
    }

    public void removeEventListener(ChildEventListener listener) {
        node.removeListener(listener);
    }
}
