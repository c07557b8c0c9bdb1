/*
 * Consumer that accepts any result and does nothing with it.
 */
package com.calteria.activities

import io.reactivex.functions.Consumer

object SilentResultConsumer : Consumer<Any> {
    override fun accept(t: Any) {

    }
}
