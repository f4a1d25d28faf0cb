// Stand-in for Firebase Auth's FirebaseUser, used because firebase-auth is not served here.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
