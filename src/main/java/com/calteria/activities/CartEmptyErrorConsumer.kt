package com.calteria.activities

import io.reactivex.functions.Consumer

/**
 * Error handler for resetting an item. The error causes no action here.
 */
object CartEmptyErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {

    }
}
