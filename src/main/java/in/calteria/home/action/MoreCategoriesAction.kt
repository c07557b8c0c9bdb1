/*
 * Holds a funnel id, a list of collapsed grid items and an optional display title for a "more
 * categories" action. The list is parcelled as an item count followed by each item's own parcel
 * body. Items carry no per-item null marker or class name, so the reader rebuilds each one with
 * GridWidgetItem.CREATOR.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.http.GridWidgetItem
import java.util.ArrayList

data class MoreCategoriesAction(
    @Json(name = "funnelId") @SerializedName("funnelId") val funnelId: String,
    val collapsedCategories: List<GridWidgetItem>,
    val displayTitle: String?,
    val type: String
) : HomeScreenAction() {
    override fun type() = TYPE

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(funnelId)
        // The count tells the reader how many bodies follow; for example, 3 items are written as 3
        // followed by three item bodies.
        dest.writeInt(collapsedCategories.size)
        collapsedCategories.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(displayTitle)
        dest.writeString(type)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<MoreCategoriesAction> {
        override fun createFromParcel(source: Parcel): MoreCategoriesAction {
            val funnelId = source.readString()!!
            val size = source.readInt()
            // Pre-sizes the list to the count that was read, before the items are filled in.
            val collapsedCategories = ArrayList<GridWidgetItem>(size)
            repeat(size) {
                collapsedCategories.add(GridWidgetItem.CREATOR.createFromParcel(source))
            }
            // No !! here because displayTitle may be null; readString returns the null that
            // writeString stored.
            val displayTitle = source.readString()
            val type = source.readString()!!
            return MoreCategoriesAction(funnelId, collapsedCategories, displayTitle, type)
        }

        override fun newArray(size: Int): Array<MoreCategoriesAction?> = arrayOfNulls(size)
    }

    companion object {
        const val TYPE = "MORE_CATEGORIES"

        @JvmField
        val CREATOR: Parcelable.Creator<MoreCategoriesAction> = Creator()
    }
}
