/*
 * Holds an order detail screen's payload (event metadata, widget lists, a header, layout version,
 * validity flag and an optional bottom sheet) and flattens it into a Parcel and rebuilds it.
 * writeToParcel and createFromParcel must visit the fields in exactly the same order, because a
 * Parcel carries no field names. Each nullable field is preceded by an int presence marker, 0 for
 * null and 1 for present, and each list or map is preceded by its element count. The header and
 * bottom sheet are written through their own writeToParcel and read back through their CREATOR
 * objects.
 */
package `in`.calteria.revampedorderdetails.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.HomeScreenWidget

data class OrderDetailResponse(
    @Json(name = "event_meta")
    val eventMeta: Map<String, String>?,
    val widgets: List<HomeScreenWidget>,
    @Json(name = "sticky_widgets")
    val stickyWidgets: List<HomeScreenWidget>?,
    val header: OrderDetailHeader,
    @Json(name = "version") val layoutVersion: Int,
    @Json(name = "is_valid") val isUIValid: Boolean,
    @Json(name = "bottom_sheet") val bottomSheet: OrderDetailBottomSheetData?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker 0 means null; otherwise marker 1, then the entry count, then alternating key and
        // value strings, so {a=b} writes 1, 1, "a", "b".
        if (eventMeta == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            for ((k, v) in eventMeta) {
                parcel.writeString(k)
                parcel.writeString(v)
            }
        }
        // widgets is non-null, so only its count precedes the elements, with no presence marker.
        parcel.writeInt(widgets.size)
        widgets.forEach {
            parcel.writeParcelable(it, flags)
        }
        if (stickyWidgets == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(stickyWidgets.size)
            for (widget in stickyWidgets) {
                parcel.writeParcelable(widget, flags)
            }
        }
        // The header is written inline with no marker, matching the direct CREATOR call on the
        // read side.
        header.writeToParcel(parcel, flags)
        parcel.writeInt(layoutVersion)
        // Stored as 1 or 0; reading treats any nonzero int as true.
        parcel.writeInt(if (isUIValid) 1 else 0)
        if (bottomSheet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bottomSheet.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailResponse> {
        override fun createFromParcel(parcel: Parcel): OrderDetailResponse {
            // Each read mirrors a write in writeToParcel; reading out of order would shift every
            // later field.
            val eventMeta: Map<String, String>? = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val map = mutableMapOf<String, String>()
                for (i in 0 until size) {
                    // A repeated key overwrites the earlier entry, and a null key or value throws
                    // through !!.
                    map[parcel.readString()!!] = parcel.readString()!!
                }
                map
            }
            val widgetSize = parcel.readInt()
            val widgets = mutableListOf<HomeScreenWidget>()
            for (i in 0 until widgetSize) {
                // This class's class loader is passed so the parcel can load the widget's concrete
                // class; a null result throws.
                widgets += parcel.readParcelable<HomeScreenWidget>(OrderDetailResponse::class.java.classLoader)!!
            }
            val stickyWidgets = if (parcel.readInt() == 0) null else {
                val stickyWidgetSize = parcel.readInt()
                val widgetList = mutableListOf<HomeScreenWidget>()
                for (i in 0 until stickyWidgetSize) {
                    widgetList += parcel.readParcelable<HomeScreenWidget>(OrderDetailResponse::class.java.classLoader)!!
                }
                widgetList
            }
            val header = OrderDetailHeader.CREATOR.createFromParcel(parcel)
            val layoutVersion = parcel.readInt()
            val isUIValid = parcel.readInt() != 0
            // The marker is tested with != 0, so any nonzero marker leads to reading a bottom
            // sheet.
            val bottomSheet = if (parcel.readInt() != 0) OrderDetailBottomSheetData.CREATOR.createFromParcel(parcel) else null
            return OrderDetailResponse(eventMeta, widgets, stickyWidgets, header, layoutVersion, isUIValid, bottomSheet)
        }

        override fun newArray(size: Int): Array<OrderDetailResponse?> {
            return arrayOfNulls(size)
        }
    }
}
