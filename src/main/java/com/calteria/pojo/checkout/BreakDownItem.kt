/*
 * Mutable key/value breakdown entry with an optional action; Java serialization also fails unless
 * a non-null action is serializable.
 */
package com.calteria.pojo.checkout

import java.io.Serializable

data class BreakDownItem(var key: String? = null, var value: String? = null, var action: BreakdownAction? = null) :
    Serializable
