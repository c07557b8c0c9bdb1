/*
 * Models the delivery slot response, with Moshi JSON keys: button text, the list of discounted
 * timings and an optional invalid-slot context. It is parcelled as the string, then a count
 * followed by that many timings, then a presence int before the context. Timings are read back
 * through the parcelize creator for DiscountDeliveryTiming but written through their own
 * writeToParcel, so both must keep the same layout.
 */
package `in`.calteria.checkout.delayeddelivery.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class DiscountedDeliverySlotsResponse(
    @Json(name = "timing_button_text") val timingButtonText : String,
    @Json(name = "discounted_delivery_slots") val discountDeliveryTimings: List<DiscountDeliveryTiming>,
    @Json(name = "invalid_slot_context") val invalidSlotContext: InvalidSlotContext?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { parcelableCreator<DiscountDeliveryTiming>().createFromParcel(parcel) },
        // A 0 marker means no invalid slot context was written
        if (parcel.readInt() == 0) null else InvalidSlotContext.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timingButtonText)
        parcel.writeInt(discountDeliveryTimings.size)
        for (timing in discountDeliveryTimings) {
            timing.writeToParcel(parcel, flags)
        }
        if (invalidSlotContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            invalidSlotContext.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountedDeliverySlotsResponse> {
        override fun createFromParcel(parcel: Parcel): DiscountedDeliverySlotsResponse {
            return DiscountedDeliverySlotsResponse(parcel)
        }

        override fun newArray(size: Int): Array<DiscountedDeliverySlotsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
