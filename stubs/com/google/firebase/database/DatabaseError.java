// Stand-in for com.google.firebase.database.DatabaseError of firebase-database
// (com.google.firebase:firebase-database), which no registry serves.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
