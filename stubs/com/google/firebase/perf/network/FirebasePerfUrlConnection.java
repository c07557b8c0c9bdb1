// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection of firebase-perf
// (com.google.firebase:firebase-perf), which no registry serves. Requests are not measured: the
// connection and stream are the plain ones.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** Returns the connection it is given. */
    public static Object instrument(Object connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
