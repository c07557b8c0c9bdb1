/*
 * Streams a view's focus state as Booleans, starting with the current hasFocus value and then each
 * change reported through the view's focus listener. Each subscription installs its disposable as
 * that listener, and disposing sets it back to null.
 */
package app.rxview

import android.view.View
import io.reactivex.Observer

class ViewFocusChangeObservable(private val view: View) : com.jakewharton.rxbinding2.InitialValueObservable<Boolean>() {
    /**
     * No main-thread check is made here before the listener is set.
     */
    override fun subscribeListener(observer: Observer<in Boolean>) {
        val disposable = FocusChangeDisposable(view, observer)
        observer.onSubscribe(disposable)
        view.setOnFocusChangeListener(disposable)
    }

    override fun getInitialValue(): Boolean {
        return view.hasFocus()
    }

    class FocusChangeDisposable(
            private val view: View,
            private val observer: Observer<in Boolean>
    ) : io.reactivex.android.MainThreadDisposable(), View.OnFocusChangeListener {

        /**
         * Events that arrive after disposal are dropped, even if the listener has not yet been
         * cleared.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (!isDisposed){
                observer.onNext(hasFocus)
            }
        }

        override fun onDispose() {
            // Setting null removes whichever focus listener the view holds at that moment.
            view.onFocusChangeListener = null
        }
    }

}
