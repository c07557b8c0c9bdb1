/*
 * Carries a tile's background colour, text colour and type as nullable strings.
 */
package com.calteria.pojo

import java.io.Serializable

data class TileTheme(

    val bgColor: String? = null,
    val textColor: String? = null,
    val type: String? = null

) : Serializable
