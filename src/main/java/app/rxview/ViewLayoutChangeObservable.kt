package app.rxview

import android.view.View
import app.threading.b_2
import pf.l_2
import pf.s_2

class ViewLayoutChangeObservable(private val view: View) : l_2<Unit>() {

    override fun subscribeActual(observer: s_2<in Unit>) {
        if (!b_2.a(observer)) {
            return
        }

        val disposable = LayoutChangeDisposable(view, observer)
        observer.onSubscribe(disposable)
        // Added rather than set, so other layout listeners on the view stay in place.
        view.addOnLayoutChangeListener(disposable)
    }

    class LayoutChangeDisposable(
            private val view: View,
            private val observer: s_2<in Unit>
    ) : qf.a_2(), View.OnLayoutChangeListener {

        /**
         * Bounds are ignored; each layout change emits Unit.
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

        /**
         * Removes only this listener, leaving others registered on the view.
         */
        override fun a() {
            view.removeOnLayoutChangeListener(this)
        }
    }
}
