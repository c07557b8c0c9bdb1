/*
 * Serializable reply holding a status code, its payload and error text.
 */
package com.calteria.pojo

import java.io.Serializable

data class MaskedCallResponse(val code: String, val data: MaskedCallData, val error: String):Serializable
