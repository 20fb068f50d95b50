// Stand-in for a Firebase Realtime Database error: the in-memory tree refuses no read.
package com.google.firebase.database;

public class DatabaseError {
}
