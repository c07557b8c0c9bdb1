/*
 * Holds one widget's display settings, which the JSON parsers fill from the keys named in the
 * annotations, and carries them between Android components as a Parcel. writeToParcel flattens the
 * fields in a fixed order, and CREATOR.createFromParcel must read them back in exactly that order.
 * Each nullable object or primitive is preceded by an int flag, 0 for null and 1 for present.
 */
package `in`.calteria.store.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling

/**
 * Data class holding information about the widget
 * @param itemsPerRow number of items displayed in a row
 * @param actionButton widget action details
 */


data class WidgetData(
    @Json(name = "actionButton")
    @field:SerializedName("actionButton")
    val actionButton: ActionButton?,
    @Json(name = "numberOfRows")
    @field:SerializedName("numberOfRows")
    val numberOfRows: Int?,
    @Json(name = "showThumbnails")
    @field:SerializedName("showThumbnails")
    val showThumbnails: Boolean?,
    @Json(name = "showVariantInfo")
    @field:SerializedName("showVariantInfo")
    val showVariantInfo: Boolean?,
    @Json(name = "widgetName") val widgetName: String? = null,
    @Json(name = "scrollBehaviour") val scrollBehaviour: String? = "SCROLL",
    val itemsPerRow: List<Int> = emptyList(),
    val itemStyling: CustomStyling? = null,
    val scrollerData: ScrollerData = ScrollerData("SCROLL",null,null),
    val autoScroll : AutoScrollData = AutoScrollData(false, null),
    val gridType: Float = 1.2f,
    val aspectRatio: Float = 0.5f

) : Parcelable {

    /**
     * The write order here is the read order in createFromParcel, so any new field must be added
     * at the same position in both or every later value is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (actionButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            actionButton.writeToParcel(dest, flags)
        }
        if (numberOfRows == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(numberOfRows)
        }
        if (showThumbnails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean takes two ints: the presence flag, then 1 or 0. For example,
            // showThumbnails = false writes 1, 0, while null writes a single 0.
            dest.writeInt((if (showThumbnails) 1 else 0))
        }
        if (showVariantInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt((if (showVariantInfo) 1 else 0))
        }
        // No flag is needed because Parcel.writeString accepts null and readString returns it.
        dest.writeString(widgetName)
        dest.writeString(scrollBehaviour)
        // The count goes before the elements so the reader knows how many ints to take. For
        // example, [2, 3] writes 2, 2, 3, and an empty list writes only 0.
        dest.writeInt(itemsPerRow.size)
        for (each in itemsPerRow) {
            dest.writeInt(each)
        }
        if (itemStyling == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itemStyling.writeToParcel(dest, flags)
        }
        // scrollerData and autoScroll are non-null, so they are written with no flag.
        scrollerData.writeToParcel(dest, flags)
        autoScroll.writeToParcel(dest, flags)
        dest.writeFloat(gridType)
        dest.writeFloat(aspectRatio)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetData> = object : Parcelable.Creator<WidgetData> {
            override fun createFromParcel(source: Parcel): WidgetData {
                // Each conditional read takes the flag int first, then the value only when the
                // flag is non-zero.
                val actionButton = if (source.readInt() == 0) null else ActionButton.CREATOR.createFromParcel(source)
                val numberOfRows = if (source.readInt() == 0) null else source.readInt()
                val showThumbnails = if (source.readInt() == 0) null else source.readInt() != 0
                val showVariantInfo = if (source.readInt() == 0) null else source.readInt() != 0
                val widgetName: String? = source.readString()
                val scrollBehaviour: String? = source.readString()
                // The stored count drives the loop and presizes the list.
                val itemsPerRowSize = source.readInt()
                val itemsPerRow = ArrayList<Int>(itemsPerRowSize)
                for (i in 0 until itemsPerRowSize) {
                    itemsPerRow.add(source.readInt())
                }
                val itemStyling: CustomStyling? = if (source.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(source)
                // These two objects were written without a flag, so they are read straight away.
                val scrollDataParcel = ScrollerData.CREATOR.createFromParcel(source)
                val autoScrollData = AutoScrollData.CREATOR.createFromParcel(source)
                val gridType: Float = source.readFloat()
                val aspectRatio: Float = source.readFloat()
                // The arguments are positional and follow the primary constructor's declaration
                // order.
                return WidgetData(actionButton, numberOfRows, showThumbnails, showVariantInfo, widgetName, scrollBehaviour, itemsPerRow, itemStyling, scrollDataParcel, autoScrollData, gridType, aspectRatio)
            }

            // Required by Parcelable.Creator to build arrays of this type.
            override fun newArray(size: Int): Array<WidgetData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
