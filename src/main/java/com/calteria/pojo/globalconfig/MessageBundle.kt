/*
 * Holds a single nullable Errors value as its only field.
 */
package com.calteria.pojo.globalconfig

data class MessageBundle(
    val errors: Errors?
)
