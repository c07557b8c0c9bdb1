/*
 * A search tab record that can be parcelled and serialized; it compares and hashes by type, active
 * and count only.
 */
package `in`.calteria.slp.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SearchTabs(
    val name: String,
    val type: String,
    var active: Boolean,
    val placeholderText: String?,
    var count: String?
): Parcelable {

    /**
     * Tabs with different name or placeholderText still count as equal, and a non-SearchTabs or
     * null argument gives false.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? SearchTabs)?.type == type &&
                ((other as? SearchTabs)?.active == active &&
                (other as? SearchTabs)?.count == count)
    }

    override fun hashCode(): Int {
        // Hashes the same three fields equals compares, with a null count adding 0.
        return 31 * (31 * type.hashCode() + active.hashCode()) + (count?.hashCode() ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
