@file:JvmName("AppSubscriptionKt")

package `in`.calteria.defer

import tf.c_2

/**
 * Files this under subscriber, so unregister(subscriber) releases it.
 */
fun c_2.subscribe(subscriber: Any) {
  AppSubscription.subscribe(subscriber, this)
}
