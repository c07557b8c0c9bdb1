// Stand-in for com.google.firebase.database.Logger of firebase-database
// (com.google.firebase:firebase-database), which no registry serves. Only the level the app names.
package com.google.firebase.database;

public interface Logger {

    enum Level {
        NONE
    }
}
