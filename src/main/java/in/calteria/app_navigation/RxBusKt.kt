package `in`.calteria.app_navigation

import tf.c_2

/**
 * Lets a subscription register itself under its owner, for example sub.registerInBus(this).
 */
fun c_2.registerInBus(subscriber: Any) {
    RxBus.register(subscriber, this)
}
