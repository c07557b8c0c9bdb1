/*
 * Holds two nullable strings, the PAYMENT_FAILED title and description.
 */
package com.calteria.pojo.globalconfig

data class Errors(
    val PAYMENT_FAILED_DESC: String?,
    val PAYMENT_FAILED_TITLE: String?
)
