/*
 * Groups the deliver-now and deliver-later options with the flag saying whether deliver-later is
 * selected, and exposes them through DeliveryOptionsProvider. It also parcels the three fields in
 * a fixed order: deliverNow, deliverLater, then the flag as an int. DeliveryOptionsDataCreator
 * reads them back in that same order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import delivery.DeliveryOptionsProvider
import delivery.InstantDeliveryOption
import delivery.ScheduledDeliveryOption

@JsonClass(generateAdapter = true)
data class DeliveryOptionsData(
    @Json(name = ("deliver_now"))
    val deliverNow: DeliverNowData,
    @param:Json(name = ("deliver_later"))
    val deliverLater: DeliverLaterData,
    @param:Json(name = ("deliver_later_selected"))
    val deliverLaterSelected: Boolean
) : DeliveryOptionsProvider, Parcelable {
    override fun instantDeliveryOption(): InstantDeliveryOption {
        return deliverNow
    }

    override fun scheduledDeliveryOption(): ScheduledDeliveryOption {
        return deliverLater
    }

    override fun isDeliverLaterSelected(): Boolean {
        return deliverLaterSelected
    }

    /**
     * The nested options get no presence flag because neither property is nullable; this order
     * must match the one in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        deliverNow.writeToParcel(out, flags)
        deliverLater.writeToParcel(out, flags)
        // A selected deliver-later is written as 1 and an unselected one as 0.
        out.writeInt(deliverLaterSelected.compareTo(false))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryOptionsData> = DeliveryOptionsDataCreator()
    }

    class DeliveryOptionsDataCreator : Parcelable.Creator<DeliveryOptionsData> {
        override fun createFromParcel(inParcel: Parcel): DeliveryOptionsData {
            // Kotlin evaluates named arguments in the order they are written at the call site, so
            // the reads here happen as deliverNow, deliverLater, then the flag, matching
            // writeToParcel.
            return DeliveryOptionsData(
                deliverNow = DeliverNowData.CREATOR.createFromParcel(inParcel),
                deliverLater = DeliverLaterData.CREATOR.createFromParcel(inParcel),
                deliverLaterSelected = inParcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeliveryOptionsData?> {
            return arrayOfNulls(size)
        }
    }
}
