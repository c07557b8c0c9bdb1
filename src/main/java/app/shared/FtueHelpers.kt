/*
 * Supplies the placeholder event FtueEventBus emits on an empty queue, and a shortcut for
 * registering subscriptions.
 */
package app.shared

import `in`.calteria.homepage.network.api.DisabledTabData
import io.reactivex.disposables.Disposable

val dummyEvent = DisabledTabData("DUMMY", null, null, null, null, null, null, null)

fun Disposable.subscribeTo(subscriber: Any) {
  FtueEventBus.subscribe(subscriber, this)
}
