/*
 * Holds an optional header and tile list for one section.
 */
package com.calteria.pojo

import java.io.Serializable

data class HomeSectionData(
        val header: Header? = null,
        val tileData: ArrayList<TileData>? = null
) : Serializable
