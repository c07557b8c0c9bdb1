/*
 * Exposes a view's layout changes as an Observable that emits Unit for each one.
 */
package app.rxview

import android.view.View
import io.reactivex.Observable

fun View.layoutChanges(): Observable<Unit> {
    return ViewLayoutChangeObservable(this)
}
