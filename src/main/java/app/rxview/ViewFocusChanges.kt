package app.rxview

import android.view.View
import observable.a_2

/**
 * Each subscription replaces the view's existing focus change listener.
 */
fun View.focusChanges(): a_2<Boolean> {
    return ViewFocusChangeObservable(this)
}
