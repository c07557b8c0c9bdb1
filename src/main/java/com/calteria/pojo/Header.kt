/*
 * Serializable holder of an optional title, null when not given.
 */
package com.calteria.pojo

import java.io.Serializable

data class Header(
    val title: String? = null
) : Serializable
