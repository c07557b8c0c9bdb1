// Stand-in for LiveQueue of mobius-android (com.spotify.mobius.android), a class that newer Mobius
// releases carry and that no served mobius-android version (1.3.0) has. Only the member the app calls.
package com.spotify.mobius.android;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * A queue of values for one observer at a time: values sent while the observer's lifecycle is started
 * go to {@code liveObserver} one by one; values sent while it is paused are kept and handed over
 * together to {@code pausedObserver} when it starts again.
 */
public interface LiveQueue<T> {

    void setObserver(
            @NonNull LifecycleOwner owner,
            @NonNull Observer<T> liveObserver,
            @NonNull Observer<Iterable<T>> pausedObserver);
}
