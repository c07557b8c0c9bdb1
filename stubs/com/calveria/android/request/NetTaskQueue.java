// Stand-in for the request queue of the SHIELD device-fingerprint SDK (com.calveria.android.* here), a
// closed SDK that no registry serves. No network is used: each request is handed a ShieldError saying the
// service is not available, and the listener then hears FINISHED, at once on the caller's thread.
package com.calveria.android.request;

import java.io.IOException;

import shield.errors.ShieldError;

public final class NetTaskQueue {

    public enum State {
        FINISHED
    }

    public interface StateListener {

        void onStateChanged(State state);
    }

    public void enqueue(ShieldRequest request, StateListener listener) {
        request.handleError(ShieldError.fromThrowable(
                new IOException("SHIELD service not available: " + request.getPath())));
        listener.onStateChanged(State.FINISHED);
    }
}
