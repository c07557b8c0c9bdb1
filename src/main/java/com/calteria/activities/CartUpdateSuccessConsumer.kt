/*
 * Success handler for count saves and deletions. It takes no action.
 */
package com.calteria.activities

import io.reactivex.functions.Consumer

object CartUpdateSuccessConsumer : Consumer<Any> {
    override fun accept(t: Any?) {

    }
}
