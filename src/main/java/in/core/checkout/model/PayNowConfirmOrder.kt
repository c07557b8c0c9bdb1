/*
 * Wraps pay-now or confirm-order data as a home screen widget and parcels it. The view type
 * defaults to PAY_NOW_VIEW_TYPE. writeToParcel puts the data first, then the optional event
 * metadata, the optional disabled flag, the view type string and the optional styling, and
 * createFromParcel reads them back in that same order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class PayNowConfirmOrder(
    @Json(name = "data")
    val data: PayNowConfirmOrderData,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable")
    override val disabled: Boolean? = false,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = PAY_NOW_VIEW_TYPE,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {
    /**
     * When no styling was supplied, this builds a CustomStyling from five nulls, so styling()
     * returns an object either way.
     */
    override fun styling() = styling ?: CustomStyling(null, null, null, null, null)
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
        if (eventMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The map is written as a presence int, then its size, then alternating key and value
            // strings in iteration order.
            eventMeta.let { map ->
                dest.writeInt(map.size)
                map.forEach { (k, v) ->
                    dest.writeString(k)
                    dest.writeString(v)
                }
            }
        }
        // A nullable Boolean takes two ints when set: a presence int of 1, then 1 for true or 0
        // for false. A null value writes only a single 0.
        if (disabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (disabled) 1 else 0)
        }
        dest.writeString(viewTypeForBaseAdapter)
        if (styling == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styling.writeToParcel(dest, flags)
        }
    }

    companion object {
        const val PAY_NOW_VIEW_TYPE = "PROCESS_TASK"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PayNowConfirmOrder> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                val data = PayNowConfirmOrderData.CREATOR.createFromParcel(this)
                val eventMeta = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    // LinkedHashMap keeps the entries in the order they were written. Each key and
                    // value must be non-null, or the !! throws.
                    LinkedHashMap<String, String>(size).apply {
                        repeat(size) {
                            put(readString()!!, readString()!!)
                        }
                    }
                }
                // The second int is read only when the presence int is non-zero, which matches the
                // layout that writeToParcel produces.
                val disabled = if (readInt() == 0) null else readInt() != 0
                val viewTypeForBaseAdapter = readString()
                val styling =
                    if (readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(this)
                PayNowConfirmOrder(
                    data,
                    eventMeta,
                    disabled,
                    viewTypeForBaseAdapter,
                    styling
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PayNowConfirmOrder>(size)
        }
    }
}
