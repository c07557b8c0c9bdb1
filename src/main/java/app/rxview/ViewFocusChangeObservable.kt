package app.rxview

import android.view.View
import pf.s_2

class ViewFocusChangeObservable(private val view: View) : fb.a_2<Boolean>() {
    override fun h(observer: s_2<in Boolean>) {
        val disposable = FocusChangeDisposable(view, observer)
        observer.onSubscribe(disposable)
        view.setOnFocusChangeListener(disposable)
    }

    /**
     * True when the view or one of its descendants has focus right now.
     */
    override fun f(): Boolean {
        return view.hasFocus()
    }

    class FocusChangeDisposable(
            private val view: View,
            private val observer: s_2<in Boolean>
    ) : qf.a_2(), View.OnFocusChangeListener {

        /**
         * hasFocus is forwarded as given; events after disposal are dropped.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (!isDisposed){
                observer.onNext(hasFocus)
            }
        }

        override fun a() {
            view.onFocusChangeListener = null
        }
    }

}
