/*
 * Wraps one message string, and Serializable lets Java serialization write and read it.
 */
package com.calteria.pojo

import java.io.Serializable

data class MaskedCallData(val message: String) : Serializable
