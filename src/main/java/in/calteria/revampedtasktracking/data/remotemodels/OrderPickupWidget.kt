/*
 * Models a pickup-tracking home-screen widget that is decoded from JSON and can be passed between
 * Android components as a Parcelable. The same instance can be turned back into JSON through
 * widget(), while version() and styling() return non-null fallbacks when those values are absent.
 * Parceling is hand-written: writeToParcel and the CREATOR's createFromParcel must handle fields
 * in the same sequence. The nested OrderPickupData and CustomStyling use their own parcel logic.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.HomeScreenWidgetsTypeAdapter

/**
 * Moshi maps the JSON keys id, type, data and eventMeta onto these properties. The constructor
 * defaults disabled and animate to false when they are not supplied.
 */
data class OrderPickupWidget(
    override var disabled: Boolean? = false,
    @Json(name = "id") val widgetId: String,
    @Json(name = "type") override var viewTypeForBaseAdapter: String?,
    @Json(name = "data") val data: OrderPickupData,
    var animate: Boolean? = false,
    override val version: Int?,
    @Json(name = "eventMeta") override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling?
) : Parcelable, HomeScreenWidget, VersionedWidgetInterface {
    fun resetAnimationState(animate: Boolean) {
        this.animate = animate
    }

    override fun version(): Int {
        // An absent version is reported as 0.
        return this.version ?: 0
    }

    override fun styling(): CustomStyling {
        // With no styling supplied, a CustomStyling with all five arguments null is returned, so
        // callers never receive null.
        return this.styling ?: CustomStyling(null, null, null, null, null)
    }

    companion object CREATOR : Parcelable.Creator<OrderPickupWidget> {
       const val TYPE = "TRACK_ORDER_PICKUP"
        override fun createFromParcel(parcel: Parcel): OrderPickupWidget {
            // Fields are read in exactly the order writeToParcel writes them. Each nullable field
            // starts with a presence int, where 0 means null. Booleans follow as a second int,
            // where nonzero means true, so disabled=true arrives as 1,1 and null arrives as a lone
            // 0.
            return OrderPickupWidget(if (parcel.readInt()==0) null else parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                OrderPickupData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt()==0) null else parcel.readInt() != 0,
                if (parcel.readInt()==0) null else parcel.readInt(),
                if (parcel.readInt()==0) null else parcel.readInt().let {
                    // The map is rebuilt from a count followed by that many key/value string
                    // pairs. A count of 0 yields an empty map, not null.
                    val temp = mutableMapOf<String, String>()
                    for (i in 0 until it) {
                        temp[parcel.readString()!!] = parcel.readString()!!
                    }
                    temp
                },
                if (parcel.readInt()==0) null else CustomStyling.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<OrderPickupWidget?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must stay aligned with createFromParcel; reordering one without the
     * other misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        disabled?.let {dest.writeInt(1);dest.writeInt(if (it) { 1 } else { 0 }) } ?: dest.writeInt(0)
        dest.writeString(widgetId)
        dest.writeString(viewTypeForBaseAdapter)
        data.writeToParcel(dest,flags)
        animate?.let { dest.writeInt(1);dest.writeInt(if (it) { 1 } else { 0 }) } ?: dest.writeInt(0)
        // Version is written as a presence flag followed by the raw int, for example 1,3 for
        // version 3.
        version?.let { dest!!.writeInt(1); dest!!.writeInt(it) } ?: dest!!.writeInt(0)
        eventMeta?.let {
            dest!!.writeInt(1)
            dest!!.writeInt(it.size)
            for ((k, v) in it) {
                dest!!.writeString(k)
                dest!!.writeString(v)
            }
        } ?: dest!!.writeInt(0)
        styling?.let { dest!!.writeInt(1); it.writeToParcel(dest!!, flags) } ?: dest!!.writeInt(0)
    }

    override fun widget(): String {
        // A new HomeScreenWidgetsTypeAdapter is created on each call to serialize this instance.
        return HomeScreenWidgetsTypeAdapter().toJson(this)
    }

    override fun widgetId(): String {
        return widgetId
    }

}
