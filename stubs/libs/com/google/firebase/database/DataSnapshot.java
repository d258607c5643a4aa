// Small stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which is
// not served here: one child as a listener is told of it. The value is the object that was stored.
package com.google.firebase.database;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
