package app.rxview

import android.view.View
import app.threading.b_2
import pf.l_2
import pf.s_2

class ViewClickObservable(private val view: View) : l_2<Unit>() {

    override fun subscribeActual(observer: s_2<in Unit>) {
        if (!b_2.a(observer)) {
            return
        }

        val disposable = ClickDisposable(view, observer)
        // onSubscribe precedes setting the listener, so the observer holds the disposable before
        // any click.
        observer.onSubscribe(disposable)
        view.setOnClickListener(disposable)
    }

    class ClickDisposable(
        private val view: View,
        private val observer: s_2<in Unit>
    ) : qf.a_2(), View.OnClickListener {

        override fun onClick(v: View) {
            if (!isDisposed){
                observer.onNext(Unit)
            }
        }

        /**
         * Clears whatever click listener is set, even one installed later.
         */
        override fun a() {
            view.setOnClickListener(null)
        }
    }
}
