// Stand-in for com.google.firebase.perf.metrics.Trace of firebase-perf
// (com.google.firebase:firebase-perf), which no registry serves. A timer that records when it started
// and how long it ran, and logs that when stopped; nothing is sent anywhere.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class Trace {

    private static final String TAG = "FirebasePerformance";

    private final String name;
    private long startMs = -1;
    private long durationMs = -1;

    public Trace(String name) {
        this.name = name;
    }

    public synchronized void start() {
        if (startMs < 0) {
            startMs = SystemClock.elapsedRealtime();
        }
    }

    /** Only the first stop of a started trace counts. */
    public synchronized void stop() {
        if (startMs < 0 || durationMs >= 0) {
            return;
        }
        durationMs = SystemClock.elapsedRealtime() - startMs;
        Log.d(TAG, "trace " + name + ": " + durationMs + " ms");
    }
}
