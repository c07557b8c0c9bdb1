/*
 * Holds confirmation data and its last update time, both nullable, and an error that defaults to
 * null when omitted.
 */
package com.calteria.pojo

import `in`.calteria.errors.ServerErrorResponse
import java.io.Serializable

data class EditOrderDbData(
    val lastUpdated: Long?,
    val data: EditOrderConfirmationData?,
    val error: ServerErrorResponse.ServerError? = null
) : Serializable
