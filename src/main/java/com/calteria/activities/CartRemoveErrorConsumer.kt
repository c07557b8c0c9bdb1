package com.calteria.activities

import io.reactivex.functions.Consumer

/**
 * Error handler of a count save. It takes no action on the error.
 */
object CartRemoveErrorConsumer : Consumer<Any> {
    override fun accept(t: Any) {

    }
}
