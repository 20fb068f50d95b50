// Stand-in for a Firebase Realtime Database location: a path in the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private static final Map<String, Object> root = new TreeMap<>();
    private static long lastPush;
    private final DatabaseReference parent;
    private final String key;

    DatabaseReference(DatabaseReference parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(this, pathString);
    }

    public DatabaseReference push() {
        synchronized (root) {
            lastPush = Math.max(lastPush + 1, System.currentTimeMillis());
            return child("-" + lastPush);
        }
    }

    public String getKey() {
        return key;
    }

    public void setValue(Object value) {
        parent.node().put(key, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // Calls onDataChange before returning. The Firebase client instead delivers single-value
        // events later, on the main thread. Here, onCancelled is never called.
        listener.onDataChange(snapshot());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> node() {
        if (parent == null) {
            return root;
        }
        Map<String, Object> up = parent.node();
        if (!(up.get(key) instanceof Map)) {
            up.put(key, new TreeMap<String, Object>());
        }
        return (Map<String, Object>) up.get(key);
    }

    private DataSnapshot snapshot() {
        return parent == null ? new DataSnapshot(root) : parent.snapshot().child(key);
    }
}
