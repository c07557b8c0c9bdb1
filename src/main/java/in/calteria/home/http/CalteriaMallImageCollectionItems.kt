/*
 * Holds one item of a home-screen image collection widget (image URLs, optional title, action,
 * offer label, button, brand id and styling) and converts it into an ImageCollectionItem through a
 * mapper. Parcelable is written by hand: writeToParcel emits the fields in a fixed order and
 * CREATOR reads them back in exactly that order, so the two must be changed together. Most
 * nullable nested values are preceded by an int flag, 0 for absent and 1 for present.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.sku.CalteriaRichText
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import home.mapper.ImageCollectionItemMapper
import home.widget.banner.ImageCollectionItem
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.offerlabels.model.OfferLabel
import `in`.calteria.store.data.ActionButton
import java.util.LinkedHashMap
import kotlinx.parcelize.parcelableCreator

data class CalteriaMallImageCollectionItems(
    val imageUrl: String,
    val title: CalteriaRichText?,
    val bgImageUrl:String?,
    val action: HomeScreenAction? = null,
    @SerializedName("offer_label")
    @Json(name = "offer_label")
    val offerLabel: OfferLabel? = null,
    override var viewTypeForBaseAdapter: String?,
    @Json(name = "eventMeta")
    override val eventMeta: Map<String, String>? = null,
    override val disabled: Boolean? = false,
    val actionButton: ActionButton? = null,
    var brandId:String?=null,
    override val styling: CustomStyling?,
    // Position in its collection, set by ImageCollectionMapper; not read from JSON or the parcel.
    val index: String? = null
) : HomeScreenWidget,Parcelable {

    /**
     * Falls back to a CustomStyling with all five arguments null, so callers always get a value.
     * The styling property itself stays null and is still parcelled as absent.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    /**
     * A new mapper is created on every call, and it receives this whole item.
     */
    fun imageCollectionItemDTO(): ImageCollectionItem {
        return ImageCollectionItemMapper().mapImageCollectionItem(this)
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeSerializable(title)
        parcel.writeString(bgImageUrl)
        // writeParcelable records its own null marker and class name, so action gets no separate
        // presence flag.
        parcel.writeParcelable(action, flags)
        if (offerLabel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written without a class name; the reader builds it with the parcelize creator for
            // OfferLabel to match.
            offerLabel.writeToParcel(parcel, flags)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The entry count comes first, then alternating key and value strings; for example
            // {a=1} is written as 1, "a", "1".
            parcel.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A presence flag followed by 1 or 0 keeps null distinct from false when read back.
            parcel.writeInt(if (disabled) 1 else 0)
        }
        if (actionButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actionButton.writeToParcel(parcel, flags)
        }
        parcel.writeString(brandId)
        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CalteriaMallImageCollectionItems> {
        override fun createFromParcel(parcel: Parcel): CalteriaMallImageCollectionItems {
            // imageUrl is non-null, so a null string at this position throws here.
            val imageUrl = parcel.readString()!!
            val title = parcel.readSerializable() as CalteriaRichText?
            val bgImageUrl = parcel.readString()
            val action = parcel.readParcelable<HomeScreenAction>(CalteriaMallImageCollectionItems::class.java.classLoader)
            val offerLabelPresent = parcel.readInt()
            val offerLabel = if (offerLabelPresent == 0) null else parcelableCreator<OfferLabel>().createFromParcel(parcel)
            val viewTypeForBaseAdapter = parcel.readString()
            val eventMetaPresent = parcel.readInt()
            val eventMeta = if (eventMetaPresent == 0) null else {
                val size = parcel.readInt()
                // LinkedHashMap keeps the written entry order. readString yields nullable strings,
                // which is why the map is cast afterwards.
                val eventMeta = LinkedHashMap<String?, String?>(size)
                for (i in 0 until size) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    eventMeta[key] = value
                }
                @Suppress("UNCHECKED_CAST")
                eventMeta as Map<String, String>
            }
            val disabledPresent = parcel.readInt()
            val disabled = if (disabledPresent == 0) null else (parcel.readInt() != 0)
            val actionButtonPresent = parcel.readInt()
            val actionButton = if (actionButtonPresent == 0) null else ActionButton.CREATOR.createFromParcel(parcel)
            val brandId = parcel.readString()
            val stylingPresent = parcel.readInt()
            val styling = if (stylingPresent == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
            // index is not passed, so a restored item always has index null.
            return CalteriaMallImageCollectionItems(imageUrl, title, bgImageUrl, action, offerLabel, viewTypeForBaseAdapter, eventMeta, disabled, actionButton, brandId, styling)
        }

        /**
         * Returns an empty array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<CalteriaMallImageCollectionItems?> {
            return arrayOfNulls(size)
        }
    }
}
