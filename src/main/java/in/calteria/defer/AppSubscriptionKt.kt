/*
 * Lets a Disposable register itself with AppSubscription under a subscriber key.
 */
@file:JvmName("AppSubscriptionKt")

package `in`.calteria.defer

import io.reactivex.disposables.Disposable

fun Disposable.subscribe(subscriber: Any) {
  AppSubscription.subscribe(subscriber, this)
}
