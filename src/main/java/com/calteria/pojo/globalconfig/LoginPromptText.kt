/*
 * Holds eight nullable prompt strings, one per named section, and any of them may be absent.
 */
package com.calteria.pojo.globalconfig

data class LoginPromptText(
    val buy: String?,
    val calteria_cash: String?,
    val home_banner: String?,
    val orders_flow: String?,
    val others: String?,
    val pillion: String?,
    val pnd: String?,
    val profile: String?
)
