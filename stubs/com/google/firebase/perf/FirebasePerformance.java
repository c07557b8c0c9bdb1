// Stand-in for com.google.firebase.perf.FirebasePerformance of firebase-perf
// (com.google.firebase:firebase-perf), which no registry serves. Traces are local timers; nothing is
// sent anywhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {

    private FirebasePerformance() {
    }

    /** Creates a trace with the given name and starts it. */
    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }
}
