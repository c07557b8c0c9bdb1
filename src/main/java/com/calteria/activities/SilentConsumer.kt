/*
 * Consumer that accepts any value and does nothing with it.
 */
package com.calteria.activities

import io.reactivex.functions.Consumer

object SilentConsumer : Consumer<Any> {
    override fun accept(t: Any) {

    }
}
