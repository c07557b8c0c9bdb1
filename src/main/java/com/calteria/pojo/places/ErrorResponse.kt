/*
 * Pairs an HTTP status code with an optional parsed GoogleKeyBody.
 */
package com.calteria.pojo.places

data class ErrorResponse(
    val httpStatus: Int, val body: GoogleKeyBody?
)
