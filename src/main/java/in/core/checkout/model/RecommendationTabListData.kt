/*
 * Holds a tabbed recommendation widget read from JSON by Moshi and exposes it through the
 * HomeScreenWidget, RecommendationTabsWidget and ValidResponse contracts, mostly by returning
 * fields or substituting defaults for nulls. It also implements Parcelable by hand: writeToParcel
 * and ParcelCreator.createFromParcel must handle the fields in exactly the same order, so adding
 * or moving a field means changing both. Nullable fields travel as a 0/1 presence flag followed by
 * the value, and collections as a count followed by their entries.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import com.squareup.moshi.Json
import recommendation.RecommendationTabsWidget
import `in`.calteria.base.ValidResponse
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class RecommendationTabListData(
    @Json(name = "title") val title: String,
    @Json(name = "iconUrl") val iconUrl: String,
    @Json(name = "tabs") val tabs: List<RecommendationTab>,
    @Json(name = "event_meta") override val eventMeta: Map<String, String>?,
    @Json(name = "disable") override val disabled: Boolean? = false,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = "TAB_SKU_LIST",
    var movBasedUDFData: TextComponent? = null,
    var isMovTriggered: Boolean? = null,
    var refreshProductItems: Boolean? = false,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable, RecommendationTabsWidget, ValidResponse {
    override val recommendationTabs: List<RecommendationTab>
        get() = tabs

    override fun movTriggered(): Boolean? = isMovTriggered

    override fun title(): String = title

    override fun iconUrl(): String = iconUrl

    // Valid only when every tab has at least one product item.
    override fun isValid(): Boolean = tabs.all { tab -> !tab.productItems.isNullOrEmpty() }

    /**
     * A null flag is reported as false, so callers always get a plain Boolean.
     */
    override fun refreshProductItems(): Boolean = refreshProductItems ?: false

    /**
     * When no styling was supplied, a CustomStyling built from five nulls is returned, so this
     * method never yields null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    /**
     * The title comes from movBasedUDFData's text and span, not from the plain title field.
     */
    override fun spannedTitle(): SpannableString =
        movBasedUDFData?.text.spannedText(movBasedUDFData?.span)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(iconUrl)
        // The count goes first so the reader knows how many RecommendationTab records follow.
        out.writeInt(tabs.count())
        tabs.forEach {
            it.writeToParcel(out, flags)
        }
        // Presence flag pattern: for example, a map of {"a" to "b"} writes 1, 1, "a", "b", while a
        // null map writes only 0.
        if (eventMeta == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(eventMeta.size)
            val itr = eventMeta.iterator()
            while (itr.hasNext()) {
                val entry = itr.next()
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
        if (disabled == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (disabled) 1 else 0)
        }
        // Written without a presence flag because Parcel.writeString accepts null and readString
        // returns it.
        out.writeString(viewTypeForBaseAdapter)

        if (movBasedUDFData == null) out.writeInt(0) else {
            out.writeInt(1)
            // The safe call is needed because a mutable property cannot be smart-cast after the
            // null check.
            movBasedUDFData?.writeToParcel(out, flags)
        }
        if (isMovTriggered == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(
                if (isMovTriggered == true) 1
                else 0
            )
        }
        if (refreshProductItems == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(
                if (refreshProductItems == true) 1
                else 0
            )
        }
        if (styling == null) out.writeInt(0) else {
            out.writeInt(1)
            styling.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationTabListData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RecommendationTabListData> {
        override fun newArray(size: Int): Array<RecommendationTabListData?> = arrayOfNulls(size)

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RecommendationTabListData {
            // Both strings are asserted non-null because they were written from non-null fields.
            val title = parcel.readString()!!
            val iconUrl = parcel.readString()!!
            val len = parcel.readInt()
            val tabs = ArrayList<RecommendationTab>(len)
            var i = 0
            while (i < len) {
                tabs.add(RecommendationTab.CREATOR.createFromParcel(parcel))
                i++
            }
            val map = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val mapLen = parcel.readInt()
                    // LinkedHashMap keeps the entries in the order they were written.
                    val eventMeta = LinkedHashMap<String?, String?>(mapLen)
                    var i = 0
                    while (i < mapLen) {
                        eventMeta[parcel.readString()] = parcel.readString()
                        i++
                    }
                    eventMeta as Map<String, String>
                }
            }
            // A 0 flag yields null rather than the constructor default of false, so a null value
            // round-trips as null.
            val disabled = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }
            val viewTypeForBaseAdapter = parcel.readString()
            val movBasedUDFData = when (parcel.readInt()) {
                0 -> null
                else -> TextComponent.CREATOR.createFromParcel(parcel)
            }
            val isMovTriggered = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }
            val refreshProductItems = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }
            val styling = when (parcel.readInt()) {
                0 -> null
                else -> CustomStyling.CREATOR.createFromParcel(parcel)
            }
            // Arguments are positional and must follow the constructor's declaration order.
            return RecommendationTabListData(
                title,
                iconUrl,
                tabs,
                map,
                disabled,
                viewTypeForBaseAdapter,
                movBasedUDFData,
                isMovTriggered,
                refreshProductItems,
                styling
            )
        }
    }
}
