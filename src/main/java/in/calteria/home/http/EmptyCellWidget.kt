/*
 * Describes a blank cell with a fixed width and height, read from JSON and made parcelable, which
 * a base adapter can show under the view type EMPTY_CELL unless the payload gives another type.
 */
package `in`.calteria.home.http

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmptyCellWidget(
    @Json(name = "disable")
    val disabled: Boolean?,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,
    @Json(name = "eventMeta")
    override val eventMeta: Map<String, String>? = null,
    val width: Int,
    val height: Int,
    val styling: CustomStyling? = null
) : BaseCalteriaWidget, Parcelable {

    companion object {
        const val TYPE = "EMPTY_CELL"
    }

    /**
     * Counts as enabled only when the "disable" key is explicitly false, so a null value is
     * treated as disabled.
     */
    override fun enabled(): Boolean {
        return disabled == false
    }

    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    /**
     * Any two EmptyCellWidget instances are equal whatever their size, flags or styling, and
     * hashCode returns the hash of the class name so that it agrees with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is EmptyCellWidget) return false
        return true
    }

    override fun hashCode(): Int {
        return EmptyCellWidget::class.java.name.hashCode()
    }

    /**
     * Prints only the class name and leaves out all property values.
     */
    override fun toString(): String {
        return EmptyCellWidget::class.java.name
    }
}
