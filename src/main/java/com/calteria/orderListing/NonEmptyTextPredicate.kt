/*
 * Maps text to true when it has at least one character, whitespace included.
 */
package com.calteria.orderListing

import io.reactivex.functions.Function

object NonEmptyTextPredicate : Function<CharSequence, Boolean> {

    override fun apply(text: CharSequence): Boolean {
        return text.isNotEmpty()
    }
}
