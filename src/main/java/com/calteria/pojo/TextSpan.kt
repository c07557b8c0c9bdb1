/*
 * A colour string applied between start and end offsets, which default to 0.
 */
package com.calteria.pojo

import java.io.Serializable

data class TextSpan(
    val spanColor: String? = null,
    val endSpan: Int = 0,
    val startSpan: Int = 0
) : Serializable
