/*
 * Holds an optional API key, and the default allows an empty KeyData().
 */
package com.calteria.pojo.places

data class KeyData(
    val apiKey: String? = null
)
