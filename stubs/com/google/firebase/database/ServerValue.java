// Stand-in for com.google.firebase.database.ServerValue of firebase-database
// (com.google.firebase:firebase-database), which no registry serves. A value written as TIMESTAMP is
// stored as the current time in milliseconds.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    private ServerValue() {
    }
}
