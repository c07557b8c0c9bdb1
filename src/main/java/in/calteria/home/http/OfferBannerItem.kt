/*
 * Holds one home-screen offer banner entry. Moshi maps it from JSON by the @Json key names, and it
 * travels between Android components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order to rebuild an equal item.
 * Most nullable fields carry a 0/1 presence marker first, so the writer and the reader must always
 * be changed together.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction

data class OfferBannerItem(
    @Json(name = "id") override val id: String,
    @Json(name = "title") val title: SpanText?,
    @Json(name = "subtitle") val subtitle: SpanText?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "is_coupon_associated") val isCouponAssociated: Boolean? = null,
    @Json(name = "action") val action: HomeScreenAction?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = null,
    @Json(name = "disable") override val disabled: Boolean? = null,
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable {
    override fun describeContents() = 0
    /**
     * Field order here is the wire format: id, title, subtitle, imageUrl, isCouponAssociated,
     * action, type, disabled, eventMeta, styling. createFromParcel must read in exactly this
     * order, or every later value shifts and is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        if (title == null) writeInt(0)
        else {
            writeInt(1)
            title.writeToParcel(this, flags)
        }
        if (subtitle == null) writeInt(0)
        else {
            writeInt(1)
            subtitle.writeToParcel(this, flags)
        }
        writeString(imageUrl)
        if (isCouponAssociated == null) writeInt(0)
        else {
            writeInt(1)
            // A nullable Boolean takes up to two ints: false is written as 1 then 0, true as 1
            // then 1, and null as a single 0.
            writeInt(isCouponAssociated.run { if (this) 1 else 0 })
        }
        // writeParcelable records null and the concrete class itself, so action needs no presence
        // marker. readParcelable uses this class's loader to find that class again.
        writeParcelable(action, flags)
        writeString(viewTypeForBaseAdapter)
        if (disabled == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(disabled.run { if (this) 1 else 0 })
        }
        // The map layout is marker, size, then key and value for each entry, so {"a":"b"} becomes
        // 1, 1, "a", "b".
        if (eventMeta == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(eventMeta.size)
            eventMeta.forEach { entry ->
                writeString(entry.key)
                writeString(entry.value)
            }
        }
        if (styling == null) writeInt(0)
        else {
            writeInt(1)
            styling.writeToParcel(this, flags)
        }
    }
    /**
     * Falls back to an all-null CustomStyling so callers always get a non-null style.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferBannerItem> {
            override fun createFromParcel(parcel: Parcel): OfferBannerItem = with(parcel) {
                val id = readString()!!
                val title = if (readInt() == 0) null else SpanText.CREATOR.createFromParcel(this)
                val subtitle = if (readInt() == 0) null else SpanText.CREATOR.createFromParcel(this)
                val imageUrl = readString()
                val isCouponAssociated =
                    if (readInt() == 0) null else readInt() != 0
                val action = readParcelable<HomeScreenAction>(OfferBannerItem::class.java.classLoader)
                val viewTypeForBaseAdapter = readString()
                val disabled = if (readInt() == 0) null else readInt() != 0
                val eventMeta = if (readInt() == 0) null else {
                    val size2 = readInt()
                    // LinkedHashMap keeps the entries in the order they were read from the parcel.
                    val map = LinkedHashMap<String, String>(size2)
                    repeat(size2) {
                        map[readString()!!] = readString()!!
                    }
                    map
                }
                val styling = if (readInt() != 0) CustomStyling.CREATOR.createFromParcel(this) else null
                OfferBannerItem(id, title, subtitle, imageUrl, isCouponAssociated, action, viewTypeForBaseAdapter, disabled, eventMeta, styling)
            }

            override fun newArray(size: Int): Array<OfferBannerItem?> {
                return arrayOfNulls(size)
            }

        }
    }
}
