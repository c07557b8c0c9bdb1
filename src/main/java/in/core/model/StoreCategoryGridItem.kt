/*
 * Holds one category tile for the home screen grid: image, title, highlight text, optional ribbon,
 * title span and stock overlay, a disabled flag, a view type, a tap action, event metadata and
 * styling. It exposes these through the accessor methods of the widget interfaces. JSON keys come
 * from Moshi annotations, plus Gson ones for three fields, and some keys differ from property
 * names, such as "ribbon_banner" for overlay. Parceling is written by hand: writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, so adding or moving a field
 * means editing both together.
 */
package `in`.core.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.home.StoreCategoryWidget
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.core.checkout.model.TextComponent
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CategoryOverlayText
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.StoreTextSpan
import java.util.LinkedHashMap

/**
 * Constructor positions are also the order createFromParcel passes its decoded values.
 * viewTypeForBaseAdapter is a var, so it can be reassigned after construction.
 */
data class StoreCategoryGridItem(
    @SerializedName("imageUrl")
    @Json(name = "imageUrl")
    val imageUrl: String?,
    @SerializedName("title")
    @Json(name = "title")
    val title: String?,
    @SerializedName("categoryHighlightText")
    @Json(name = "categoryHighlightText")
    val categoryHighlightText: String?,
    @Json(name = "ribbon_banner")
    val overlay: CategoryOverlayText?,
    @Json(name = "title_span")
    val storeTitleInfo: StoreTextSpan?,
    @Json(name = "overlayText")
    val stockOverlayText: TextComponent?,
    @Json(name = "disable")
    override val disabled: Boolean?,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = null,
    val action: HomeScreenAction,
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable, StoreCategoryWidget {

    override fun imageUrl(): String? {
        return imageUrl
    }

    override fun title(): String? {
        return title
    }

    override fun categoryHighlightText(): String? {
        return categoryHighlightText
    }

    override fun overlayInfo(): CategoryOverlayText? {
        return overlay
    }

    override fun storeTitleInfo(): StoreTextSpan? {
        return storeTitleInfo
    }

    override fun stockOutOverlayInfo(): TextComponent? {
        return stockOverlayText
    }

    override fun action(): HomeScreenAction {
        return action
    }

    override fun eventMeta(): Map<String, String>? {
        return eventMeta
    }

    /**
     * Callers always get a non-null styling; when none was supplied they get a new CustomStyling
     * with every part null. The stored field stays null, so writeToParcel still writes the null
     * marker for it.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(
            padding = null,
            margin = null,
            roundedCorners = null,
            background = null,
            border = null
        )
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable object is preceded by an int marker, 0 for null and 1 for present, and its
     * contents follow only after a 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(categoryHighlightText)
        if (overlay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            overlay.writeToParcel(parcel, flags)
        }
        if (storeTitleInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            storeTitleInfo.writeToParcel(parcel, flags)
        }
        if (stockOverlayText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stockOverlayText.writeToParcel(parcel, flags)
        }
        // A present Boolean takes two ints, the marker and then 1 or 0: false writes 1, 0, while
        // null writes only 0.
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled) 1 else 0)
        }
        // Strings need no marker because Parcel's writeString and readString carry null
        // themselves.
        parcel.writeString(viewTypeForBaseAdapter)
        // action is non-null and is written with writeParcelable, which records its class so the
        // reader can choose the matching creator.
        parcel.writeParcelable(action, flags)
        // Map layout is marker, size, then key and value pairs in iteration order: {"a": "1"}
        // writes 1, 1, "a", "1".
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }

        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it recreates a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<StoreCategoryGridItem> {
        override fun createFromParcel(parcel: Parcel): StoreCategoryGridItem {
            val imageUrl = parcel.readString()
            val title = parcel.readString()
            val categoryHighlightText = parcel.readString()
            val overlayInfo =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CategoryOverlayText.CREATOR.createFromParcel(parcel)
                }
            val storeTitleInfo =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // StoreTextSpan's creator is obtained through kotlinx.parcelize's
                    // parcelableCreator instead of a CREATOR member.
                    parcelableCreator<StoreTextSpan>().createFromParcel(parcel)
                }
            val stockOutOverlayInfo =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    TextComponent.CREATOR.createFromParcel(parcel)
                }
            // The second int is read only after a nonzero marker, mirroring the two-int encoding
            // used when disabled is present.
            val disabledResult = parcel.readInt()
            val disabled =
                if (disabledResult == 0) {
                    null
                } else
                    parcel.readInt() != 0
            val viewType = parcel.readString()
            // This class's class loader resolves action's concrete type. The !! holds because
            // writeToParcel always writes the non-null action.
            val action = parcel.readParcelable<HomeScreenAction>(StoreCategoryGridItem::class.java.classLoader)!!
            val eventMeta =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val eventMetaSize = parcel.readInt()
                    // LinkedHashMap keeps the written pair order, and its capacity is preset to
                    // the stored count.
                    val nMap = LinkedHashMap<String, String>(eventMetaSize)
                    repeat(eventMetaSize) {
                        nMap.put(parcel.readString()!!, parcel.readString()!!)
                    }
                    nMap
                }
            // This int is the presence marker written before styling, not a count; any nonzero
            // value means present.
            val stylingSize = parcel.readInt()
            val styling = if (stylingSize != 0) {
                CustomStyling.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            return StoreCategoryGridItem(
                imageUrl,
                title,
                categoryHighlightText,
                overlayInfo,
                storeTitleInfo,
                stockOutOverlayInfo,
                disabled,
                viewType,
                action,
                eventMeta,
                styling
            )
        }

        override fun newArray(size: Int): Array<StoreCategoryGridItem?> {
            return arrayOfNulls(size)
        }
    }
}
