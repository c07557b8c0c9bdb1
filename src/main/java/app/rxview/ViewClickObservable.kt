/*
 * Turns a view's clicks into an RxJava stream of Unit: each subscription creates a disposable that
 * is also the view's click listener, and disposing it clears the listener.
 */
package app.rxview

import android.view.View
import app.threading.ensureMainThread
import io.reactivex.Observable
import io.reactivex.Observer

class ViewClickObservable(private val view: View) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When ensureMainThread returns false, nothing is registered and the subscription ends
        // here.
        if (!ensureMainThread(observer)) {
            return
        }

        val disposable = ClickDisposable(view, observer)
        // onSubscribe runs before the listener is set, so the observer holds its disposable before
        // any click can be delivered.
        observer.onSubscribe(disposable)
        view.setOnClickListener(disposable)
    }

    class ClickDisposable(
        private val view: View,
        private val observer: Observer<in Unit>
    ) : io.reactivex.android.MainThreadDisposable(), View.OnClickListener {

        override fun onClick(v: View) {
            if (!isDisposed){
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            // A view holds a single click listener, so this clears whatever click listener is set
            // at that moment.
            view.setOnClickListener(null)
        }
    }
}
