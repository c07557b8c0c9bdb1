/*
 * Response wrapper holding its token data under one required property.
 */
package com.calteria.pojo.refreshauthtoken

data class RefreshAuthTokenResponse(
    val data: RefreshAuthTokenResponseData,
)
