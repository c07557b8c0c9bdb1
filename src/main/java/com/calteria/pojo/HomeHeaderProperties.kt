/*
 * Serializable holder of an optional text color string, null by default.
 */
package com.calteria.pojo

import java.io.Serializable

data class HomeHeaderProperties(
    val textColor: String? = null
) : Serializable
