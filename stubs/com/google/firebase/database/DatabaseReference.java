// Stand-in for com.google.firebase.database.DatabaseReference of firebase-database
// (com.google.firebase:firebase-database), which no registry serves. A location of the in-memory
// database; writes go straight into it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static long lastPushTime;
    private static final int[] lastPushSuffix = new int[12];

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    /** A new child location with a unique key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(nextPushKey());
        return new DatabaseReference(database, childPath);
    }

    /**
     * Replaces the data here (null removes it). Maps, lists, strings, numbers and booleans are stored;
     * ServerValue.TIMESTAMP becomes the current time.
     */
    public void setValue(Object value, CompletionListener listener) {
        database.write(path, FirebaseDatabase.toStored(value));
        if (listener != null) {
            database.post(() -> listener.onComplete(null, this));
        }
    }

    /** There is no server to connect to; the in-memory database is always available. */
    public static void goOnline() {
    }

    /** There is no server to disconnect from; the in-memory database is always available. */
    public static void goOffline() {
    }

    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                lastPushSuffix[i] = RANDOM.nextInt(64);
            }
        } else {
            // Same millisecond: count the suffix up by one so the order still holds.
            int i = 11;
            while (i >= 0 && lastPushSuffix[i] == 63) {
                lastPushSuffix[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastPushSuffix[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastPushSuffix[i]);
        }
        return new String(key);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(database.url);
        for (String segment : path) {
            builder.append('/').append(segment);
        }
        return builder.toString();
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
