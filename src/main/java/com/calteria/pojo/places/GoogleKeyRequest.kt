/*
 * Carries an optional API key alongside an optional ErrorResponse.
 */
package com.calteria.pojo.places

data class GoogleKeyRequest(
    val apiKey: String?, val errorResponse: ErrorResponse?
)
