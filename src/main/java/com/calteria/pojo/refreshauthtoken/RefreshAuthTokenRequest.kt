/*
 * Request body with a required token and an optional, nullable sessionId.
 */
package com.calteria.pojo.refreshauthtoken

data class RefreshAuthTokenRequest(
    val token: String,
    val sessionId: String?,
)
