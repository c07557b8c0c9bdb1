/*
 * Holds the content of one recommendation widget (title, optional styled title, icon, layout
 * ratio, item count, styling and product list), decoded by Moshi from the JSON keys given in each
 * @Json annotation. It also flattens itself to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel share one fixed field order in which each nullable value is preceded by
 * an int flag, 0 for absent and 1 for present, so adding or moving a field means changing both in
 * step. styling() gives callers a non-null styling even when none was supplied.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import java.util.LinkedHashMap

data class RecommendationWidgetData(
    @Json(name = "title")
    val title: String,
    @Json(name = "titleSpan")
    val titleSpan: SpanText?,
    @Json(name = "iconUrl")
    val iconUrl: String,
    @Json(name = "type")
    override val viewTypeForBaseAdapter: String? = "RECOMMENDATION_WIDGET_V2",
    @Json(name = "aspectRatio")
    val aspectRatio: Float,
    @Json(name = "noOfItems")
    val noOfItems: Float,
    @Json(name = "styling")
    override val styling: CustomStyling?,
    @Json(name = "productItems")
    val productItems: List<ProductItem>,
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?
) : HomeScreenWidget, Parcelable {

    override fun styling(): CustomStyling {
        // Each call with null styling builds a fresh all-null CustomStyling, so repeated calls do
        // not return the same instance.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // Presence flag comes first: a null titleSpan writes only 0, and a present one writes 1
        // followed by its own parcel data.
        if (titleSpan == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            titleSpan.writeToParcel(out, flags)
        }
        out.writeString(iconUrl)
        out.writeString(viewTypeForBaseAdapter)
        out.writeFloat(aspectRatio)
        out.writeFloat(noOfItems)
        if (styling == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            styling.writeToParcel(out, flags)
        }
        // The list is written as a count followed by the bare items, with no per-item flag, so an
        // empty list writes just 0.
        out.writeInt(productItems.size)
        for (v in productItems) v.writeToParcel(out, flags)
        if (eventMeta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(eventMeta.size)
            // Each entry is written as key then value, so {"a"="1","b"="2"} writes 1, 2, "a", "1",
            // "b", "2".
            for ((k, v) in eventMeta) {
                out.writeString(k)
                out.writeString(v)
            }
        }
        if (disabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A nullable Boolean takes two ints: false writes 1 then 0, true writes 1 then 1, and
            // null writes only 0.
            out.writeInt(if (disabled) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<RecommendationWidgetData> = object : Parcelable.Creator<RecommendationWidgetData> {
            override fun createFromParcel(parcel: Parcel): RecommendationWidgetData {
                // The !! throws if a null string is read, which happens only when the read order
                // has drifted from the write order.
                val title = parcel.readString()!!
                val titleSpan = if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel)
                val iconUrl = parcel.readString()!!
                // This one is nullable, so no !! is used and a null written by writeToParcel reads
                // back as null.
                val viewTypeForBaseAdapter = parcel.readString()
                val aspectRatio = parcel.readFloat()
                val noOfItems = parcel.readFloat()
                val styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
                // List(n) calls the builder n times in index order, so items come back in the
                // order they were written.
                val productItems = List(parcel.readInt()) { ProductItem.CREATOR.createFromParcel(parcel) }
                val eventMeta = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the written key order on read.
                    val map = LinkedHashMap<String, String>(size)
                    repeat(size) { map[parcel.readString()!!] = parcel.readString()!! }
                    map
                }
                // Any nonzero second int reads as true.
                val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                return RecommendationWidgetData(
                    title,
                    titleSpan,
                    iconUrl,
                    viewTypeForBaseAdapter,
                    aspectRatio,
                    noOfItems,
                    styling,
                    productItems,
                    eventMeta,
                    disabled
                )
            }

            override fun newArray(parcelables: Int): Array<RecommendationWidgetData?> {
                return arrayOfNulls(parcelables)
            }
        }
    }
}
