/*
 * Describes a section's header properties, type, tile height (96 by default) and a nested layout
 * grid. Equality and hashing are overridden so that two instances with equal grids match.
 */
package com.calteria.pojo

import java.io.Serializable
import java.util.Arrays

data class HomeSectionProperty(
        val header: HomeHeaderProperties? = null,
        val type: String? = null,
        val tileHt: Int? = 96,
        val tileRenderLayout: Array<Array<Int?>>? = null
) : Serializable {

    // The layout array is compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeSectionProperty) return false
        if (header != other.header) return false
        if (type != other.type) return false
        if (tileHt != other.tileHt) return false
        if (!Arrays.deepEquals(tileRenderLayout, other.tileRenderLayout)) return false
        return true
    }

    /**
     * Built from the same four fields as equals, with deepHashCode so that equal grids give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = header?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (tileHt ?: 0)
        result = 31 * result + (if (tileRenderLayout != null) Arrays.deepHashCode(tileRenderLayout) else 0)
        return result
    }
}
