package app.threading

import android.os.Looper
import pf.s_2
import tf.d_2

/**
 * Off the main thread, this subscribes the observer, then errors it, in that order, and returns
 * false.
 */
fun ensureMainThread(observer: s_2<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(d_2.b())
        observer.onError(
            IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().name
            )
        )
        return false
    }
    return true
}
