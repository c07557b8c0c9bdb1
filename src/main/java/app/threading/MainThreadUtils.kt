/*
 * Returns true on the main looper. Otherwise it fails the RxJava observer with an
 * IllegalStateException naming the current thread, and returns false.
 */
package app.threading

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

fun ensureMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // The Observer contract needs onSubscribe before onError, so an empty disposable is
        // supplied first.
        observer.onSubscribe(Disposables.empty())
        observer.onError(
            IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().name
            )
        )
        return false
    }
    return true
}
