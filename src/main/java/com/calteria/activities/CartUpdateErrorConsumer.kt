package com.calteria.activities

import io.reactivex.functions.Consumer

/**
 * Error handler of count saves and deletions. It takes no action.
 */
object CartUpdateErrorConsumer : Consumer<Any> {
    override fun accept(t: Any?) {

    }
}
