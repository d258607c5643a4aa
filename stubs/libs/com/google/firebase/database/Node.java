// Small stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which is
// not served here: one place of the in-process tree. A child counts as present once it holds a value.
// Listeners of a node are told, on the calling thread, of each child that enters or leaves their
// window (all children, or the last N in key order).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

final class Node {

    private final Node parent;
    private final String key;
    private final TreeMap<String, Node> children = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private Object value;

    Node(Node parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    Node child(String childKey) {
        Node child = children.get(childKey);
        if (child == null) {
            child = new Node(this, childKey);
            children.put(childKey, child);
        }
        return child;
    }

    void setValue(Object newValue) {
        boolean added = value == null && newValue != null;
        value = newValue;
        if (added && parent != null) {
            parent.childAdded(this);
        }
    }

    private void childAdded(Node child) {
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.offer(child);
        }
    }

    void addListener(ChildEventListener listener, int limit) {
        Registration registration = new Registration(listener, limit);
        registrations.add(registration);
        for (Node child : new ArrayList<>(children.values())) {
            if (child.value != null) {
                registration.offer(child);
            }
        }
    }

    void removeListener(ChildEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            if (it.next().listener == listener) {
                it.remove();
            }
        }
    }

    private static final class Registration {
        final ChildEventListener listener;
        final int limit;
        final LinkedList<Node> window = new LinkedList<>();

        Registration(ChildEventListener listener, int limit) {
            this.listener = listener;
            this.limit = limit;
        }

        void offer(Node child) {
            int index = 0;
            while (index < window.size() && window.get(index).key.compareTo(child.key) < 0) {
                index++;
            }
            window.add(index, child);
            Node dropped = null;
            if (limit > 0 && window.size() > limit) {
                dropped = window.removeFirst();
                if (dropped == child) {
                    return;
                }
            }
            if (dropped != null) {
                listener.onChildRemoved(new DataSnapshot(dropped.key, dropped.value));
            }
            listener.onChildAdded(new DataSnapshot(child.key, child.value));
        }
    }
}
