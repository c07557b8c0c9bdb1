/*
 * Handles non-SKU cart load errors by logging a warning and discarding the throwable.
 */
package com.calteria.activities

import timber.log.Timber
import io.reactivex.functions.Consumer

object CartLoadErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.w("There was a problem in fetching non sku cart items.")
    }
}
