/*
 * Emits Unit on each layout change of a view and ignores the bounds it is given. Each subscription
 * adds its own layout-change listener, so several subscribers can be attached at once, and
 * disposing one removes only that subscriber's listener.
 */
package app.rxview

import android.view.View
import app.threading.ensureMainThread
import io.reactivex.Observable
import io.reactivex.Observer

class ViewLayoutChangeObservable(private val view: View) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When ensureMainThread returns false, nothing is registered and the subscription ends
        // here.
        if (!ensureMainThread(observer)) {
            return
        }

        val disposable = LayoutChangeDisposable(view, observer)
        observer.onSubscribe(disposable)
        view.addOnLayoutChangeListener(disposable)
    }

    class LayoutChangeDisposable(
            private val view: View,
            private val observer: Observer<in Unit>
    ) : io.reactivex.android.MainThreadDisposable(), View.OnLayoutChangeListener {

        /**
         * Neither the new bounds nor the old ones are forwarded; an observer that needs sizes must
         * read them from the view.
         */
        override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
        ) {
            if (!isDisposed){
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            // Removing this particular instance leaves the listeners of other subscribers
            // attached.
            view.removeOnLayoutChangeListener(this)
        }
    }
}
