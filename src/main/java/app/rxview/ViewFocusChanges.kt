/*
 * Exposes a view's focus state as an observable that first emits the current value.
 */
package app.rxview

import android.view.View
import com.jakewharton.rxbinding2.InitialValueObservable

fun View.focusChanges(): InitialValueObservable<Boolean> {
    return ViewFocusChangeObservable(this)
}
