// Stand-in for Firebase Auth's result of a sign-in or link.
package com.google.firebase.auth;

public interface AuthResult {
}
