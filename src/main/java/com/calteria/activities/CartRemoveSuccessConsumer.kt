/*
 * Success handler for a cart item count save. It ignores the result.
 */
package com.calteria.activities

import io.reactivex.functions.Consumer

object CartRemoveSuccessConsumer : Consumer<Any> {
    override fun accept(t: Any) {

    }
}
