// Stand-in for com.google.firebase.database.Query of firebase-database
// (com.google.firebase:firebase-database), which no registry serves. Reads and listens to a location of
// the in-memory database, optionally ordered by a child and started at a value.
package com.google.firebase.database;

import java.util.List;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    final String orderByChild;
    final Double startAt;

    Query(FirebaseDatabase database, List<String> path, String orderByChild, Double startAt) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.startAt = startAt;
    }

    /** Hears the current data at once and again after every change to it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueListener(this, listener, false);
        return listener;
    }

    /** Hears the current data once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addValueListener(this, listener, true);
    }

    /** Hears each present child as added, then each child added, changed or removed. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(path, listener);
    }

    /** Children ordered by the value of their child at this key. */
    public Query orderByChild(String key) {
        return new Query(database, path, key, startAt);
    }

    /** Only children whose ordering value is at or after the given number. */
    public Query startAt(double value) {
        return new Query(database, path, orderByChild, value);
    }
}
