/*
 * Search tab model with hand-written equality, so tabs that differ only in name or placeholder
 * text are treated as the same tab.
 */
package `in`.calteria.globalSearch.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchTabs(
    val name: String,
    val type: String,
    var active: Boolean,
    val placeholderText: String?,
    var count: String?,
) : Parcelable {
    // Tabs compare by type, count and active state only
    override fun equals(other: Any?): Boolean {
        return if (other is SearchTabs) {
            other.type == type && other.count == count && other.active == active
        } else {
            false
        }
    }

    /**
     * Hashes the same three fields as equals, so equal tabs hash alike; changing active or count
     * after insertion moves a tab's hash.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        return result
    }
}
