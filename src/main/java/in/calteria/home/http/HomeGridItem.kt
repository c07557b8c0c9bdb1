/*
 * Holds one home-grid tile that is read from JSON by the @Json field names and handed to the home
 * screen through the StoreCategoryWidget accessors. It is sent between Android components by
 * hand-written Parcel code. writeToParcel and Creator.createFromParcel must visit the fields in
 * the same order. Each nullable object or value is preceded by an int flag: 0 means null and 1
 * means the value follows.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import app.home.StoreCategoryWidget
import com.squareup.moshi.Json
import `in`.core.checkout.model.TextComponent
import `in`.calteria.home.action.HomeScreenAction
import java.util.LinkedHashMap
import kotlinx.parcelize.parcelableCreator

data class HomeGridItem(
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "categoryHighlightText") val categoryHighlightText: String?,
    @Json(name = "ribbon_banner") val overlay: CategoryOverlayText?,
    @Json(name = "title_span") val storeTitleInfo: StoreTextSpan?,
    @Json(name = "overlayText") val stockOverlayText: TextComponent?,
    @Json(name = "disable") var disabled: Boolean?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    val action: HomeScreenAction,
    override val eventMeta: Map<String, String>?
) : Parcelable, StoreCategoryWidget {

    /**
     * Every CustomStyling argument is null, so the item carries no styling of its own.
     */
    override fun styling(): CustomStyling {
        return CustomStyling(null,null, null,null,null)
    }

    override fun imageUrl(): String? = imageUrl

    override fun title(): String? = title

    override fun action(): HomeScreenAction = action

    override fun eventMeta(): Map<String, String>? = eventMeta

    override fun categoryHighlightText(): String? = categoryHighlightText

    override fun overlayInfo(): CategoryOverlayText? = overlay

    override fun stockOutOverlayInfo(): TextComponent? = this.stockOverlayText

    override fun storeTitleInfo(): StoreTextSpan? = this.storeTitleInfo

    /**
     * A missing flag counts as enabled. null gives true, false gives true, and true gives false.
     */
    override fun enabled(): Boolean {
        return disabled == null || !disabled!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(categoryHighlightText)
        // The nested object writes its fields inline rather than through writeParcelable, so no
        // class name is stored. The reader must call the matching CREATOR directly.
        overlay.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        storeTitleInfo.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        stockOverlayText.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // Uses two ints: a presence flag, then 1 or 0. true writes 1,1 and null writes 0.
        disabled.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(viewTypeForBaseAdapter)
        // writeParcelable records the concrete class, so reading back needs a class loader that
        // can find it.
        parcel.writeParcelable(action, flags)
        // Writes the flag, then the count, then key/value pairs in iteration order. {"a"="b"}
        // writes 1, 1, "a", "b".
        eventMeta.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { map ->
                    parcel.writeString(map.key)
                    parcel.writeString(map.value)
                }
            }
        }
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. Any change to one side
     * must be mirrored on the other.
     */
    class Creator : Parcelable.Creator<HomeGridItem> {
        override fun createFromParcel(parcel: Parcel): HomeGridItem {
            return HomeGridItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // Only 0 yields null. Any other flag means the nested object's fields come
                    // next.
                    if (it == 0) null
                    else CategoryOverlayText.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null
                    else parcelableCreator<StoreTextSpan>().createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null
                    else TextComponent.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readParcelable<HomeScreenAction>(HomeGridItem::class.java.classLoader)!!,
                parcel.readInt().let {
                    if (it == 0) null
                    else {
                        val size = parcel.readInt()
                        // Pre-sized to the written count, and insertion-ordered so the pairs keep
                        // their written order.
                        val map = LinkedHashMap<String?, String?>(size)
                        for (i in 0 until size) {
                            map[parcel.readString()] = parcel.readString()
                        }
                        // Keys and values come back as String?, so this cast is not checked at
                        // runtime.
                        @Suppress("UNCHECKED_CAST")
                        map as Map<String, String>
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<HomeGridItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        const val TYPE = "HOME_GRID_ITEM"

        @JvmField
        val CREATOR: Parcelable.Creator<HomeGridItem> = Creator()
    }
}
