// Stand-in for Firebase Auth, a sign-in service not served here: one anonymous user is signed in from the start.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private final FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString());

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }
}
