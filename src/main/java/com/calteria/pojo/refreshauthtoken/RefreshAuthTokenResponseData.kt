/*
 * Token and sessionId pair in which both values are required, non-null strings.
 */
package com.calteria.pojo.refreshauthtoken

data class RefreshAuthTokenResponseData(
    val token: String,
    val sessionId: String,
)
