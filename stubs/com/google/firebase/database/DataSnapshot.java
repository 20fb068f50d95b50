// Stand-in for a Firebase Realtime Database snapshot: the value found at a path of the in-memory tree.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(value instanceof Map ? ((Map<?, ?>) value).get(path) : null);
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
