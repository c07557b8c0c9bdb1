/*
 * Wraps one recommendation widget response: a session id, an optional RecommendationWidget,
 * optional widget data and error details, plus consumption and lazy-load flags. It is decoded by
 * Moshi and moved between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel follow the same field sequence, writing each nullable value as a 0/1
 * flag and then the value. Nested widget data, error details and styling are handed to their own
 * Parcelable code. impressionId, loadToken, widgetLoaded and visible live only in the class body,
 * so they are neither parceled nor part of the data class's equals, hashCode or copy.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import java.util.LinkedHashMap

data class RevampedRecommendation(
    @Json(name = "recommendation_widget")
    val recommendationWidget: RecommendationWidget?,
    @Json(name = "recommendation_session_id")
    val recommendationSessionId: String,
    @Json(name = "lazy_load_required")
    val lazyLoadRequired: Boolean?,
    @Json(name = "id")
    val widgetId: String?,
    @Json(name = "widget_data")
    val widgetData: RecommendationWidgetData?,
    @Json(name = "all_recommended_items_consumed")
    val allRecommendedItemsConsumed: Boolean,
    @Json(name = "error_details")
    val errorDetails: ErrorDetails?,
    var widgetRank: Int = 0,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String = "RECOMMENDATION_WIDGET_V2",
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {

    override fun styling(): CustomStyling {
        // Falls back to a new all-null CustomStyling on each call when styling is null.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    /**
     * Body state: after a Parcel round trip these come back as null, null, false and false,
     * whatever they held before writing.
     */
    var impressionId: String? = null
    var loadToken: String? = null
    var widgetLoaded: Boolean = false
    var visible: Boolean = false

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (recommendationWidget == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            recommendationWidget.writeToParcel(out, flags)
        }
        out.writeString(recommendationSessionId)
        if (lazyLoadRequired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (lazyLoadRequired) 1 else 0)
        }
        // widgetId is written without a flag, because Parcel.writeString accepts null and
        // readString returns it as null.
        out.writeString(widgetId)
        if (widgetData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            widgetData.writeToParcel(out, flags)
        }
        // Non-null Boolean, so no presence flag: true writes 1 and false writes 0.
        out.writeInt(if (allRecommendedItemsConsumed) 1 else 0)
        if (errorDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            errorDetails.writeToParcel(out, flags)
        }
        // widgetRank is written as a raw int with no flag.
        out.writeInt(widgetRank)
        out.writeString(viewTypeForBaseAdapter)
        if (eventMeta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(eventMeta.size)
            for ((k, v) in eventMeta) {
                out.writeString(k)
                out.writeString(v)
            }
        }
        if (disabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (disabled) 1 else 0)
        }
        // Styling is written last, and createFromParcel must read it last too, or every later read
        // would be misaligned.
        if (styling == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            styling.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<RevampedRecommendation> = object : Parcelable.Creator<RevampedRecommendation> {
            override fun createFromParcel(parcel: Parcel): RevampedRecommendation {
                // RecommendationWidget.CREATOR is called only when the flag is nonzero, so it
                // reads exactly the bytes its writeToParcel produced.
                val recommendationWidget = if (parcel.readInt() == 0) null else RecommendationWidget.CREATOR.createFromParcel(parcel)
                val recommendationSessionId = parcel.readString()!!
                val lazyLoadRequired = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val widgetId = parcel.readString()
                val widgetData = if (parcel.readInt() == 0) null else RecommendationWidgetData.CREATOR.createFromParcel(parcel)
                // Any nonzero int reads as true, matching the 1 written for true.
                val allRecommendedItemsConsumed = parcel.readInt() != 0
                val errorDetails = if (parcel.readInt() == 0) null else ErrorDetails.CREATOR.createFromParcel(parcel)
                val widgetRank = parcel.readInt()
                // The !! throws a NullPointerException if a null string is read here, which means
                // the read order has drifted from the write order.
                val viewTypeForBaseAdapter = parcel.readString()!!
                val eventMeta = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String, String>(size)
                    // Each repeat reads a key and then its value, so a size of 2 consumes four
                    // strings.
                    repeat(size) { map[parcel.readString()!!] = parcel.readString()!! }
                    map
                }
                val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
                // The object is rebuilt through the constructor, so the body fields start at their
                // declared defaults rather than the values held before writing.
                return RevampedRecommendation(
                    recommendationWidget,
                    recommendationSessionId,
                    lazyLoadRequired,
                    widgetId,
                    widgetData,
                    allRecommendedItemsConsumed,
                    errorDetails,
                    widgetRank,
                    viewTypeForBaseAdapter,
                    eventMeta,
                    disabled,
                    styling
                )
            }

            override fun newArray(parcelables: Int): Array<RevampedRecommendation?> {
                return arrayOfNulls(parcelables)
            }
        }
    }
}
