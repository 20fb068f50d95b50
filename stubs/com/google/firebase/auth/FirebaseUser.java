// Stand-in for Firebase Auth's user: linking an email credential fails, as the service does, on a weak password.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        if (credential.password.length() < 6) {
            return Tasks.forException(new Exception("The given password is invalid."));
        }
        return Tasks.forResult(new AuthResult() {
        });
    }
}
