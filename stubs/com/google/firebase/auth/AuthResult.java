// Stand-in for com.google.firebase.auth.AuthResult of firebase-auth (com.google.firebase:firebase-auth),
// which no registry serves. The app only passes it on and prints it.
package com.google.firebase.auth;

public interface AuthResult {
}
