/*
 * Carries the inputs of the ride charges screen (task, trip, optional pricing, payment
 * descriptors, ETA refresh time and booking context) and flattens them into an Android Parcel by
 * hand. Parcel data has no field names, so writeToParcel and Creator.createFromParcel must visit
 * the fields in exactly the same order. Nullable parcelables, the descriptor list and the Long are
 * each preceded by an int marker: 0 for null and 1 for present.
 */
package `in`.calteria.pillion.ridecharges

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.pillion.base.Trip
import `in`.calteria.pillion.bookmyride.http.FinalEtaAndPricingResponse
import `in`.calteria.pillion.localization.strings.RideChargesScreen

data class RideChargesScreenData(
    val taskId: String,
    val trip: Trip,
    val rideCharges: RideCharges? = null,
    val paymentDescriptors: List<FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor>? = null,
    val etaRefreshTtl: Long? = null,
    val reason: BookingReason = BookingReason.NEW,
    val partnerCancelled: Boolean = false,
    val parentTaskId: String? = null,
    val showNoBikesFound: Boolean = false,
    val rideChargesScreenLocaleConfig: RideChargesScreen?,
    val invoiceId: String,
    val source: String,
    val funnelId: String?
) : Parcelable {

    /**
     * Returns a new instance that differs only in reason, because data class copy leaves the
     * receiver unchanged.
     */
    fun reason(reason: BookingReason): RideChargesScreenData {
        return copy(reason = reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(taskId)
            trip.writeToParcel(out, flags)
            // The marker tells the reader whether to call the RideCharges creator; without it, a
            // null could not be told apart from the next field's bytes.
            if (rideCharges == null) {
                writeInt(0)
            } else {
                writeInt(1)
                rideCharges.writeToParcel(out, flags)
            }
            // Layout is marker, count, then each descriptor in list order, so two descriptors
            // write 1, 2, d0, d1. An empty list writes 1, 0 and reads back as empty, not null.
            if (paymentDescriptors == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(paymentDescriptors.size)
                paymentDescriptors.forEach {
                    it.writeToParcel(out, flags)
                }
            }

            // The Long needs a marker because writeLong has no way to express null.
            if (etaRefreshTtl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(etaRefreshTtl)
            }
            // The reader asserts reason with !!, so it must be non-null when written.
            writeParcelable(reason, flags)
            writeInt(if (partnerCancelled) 1 else 0)
            // writeString carries null by itself, so parentTaskId and funnelId need no marker.
            writeString(parentTaskId)
            writeInt(if (showNoBikesFound) 1 else 0)
            if (rideChargesScreenLocaleConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                rideChargesScreenLocaleConfig.writeToParcel(out, flags)
            }
            // The reader asserts invoiceId and source with !!, so both must be non-null.
            writeString(invoiceId)
            writeString(source)
            writeString(funnelId)
        }
    }

    class Creator : Parcelable.Creator<RideChargesScreenData> {
        override fun createFromParcel(parcel: Parcel): RideChargesScreenData {
            // Arguments are positional and read in the writer's order, so moving one read shifts
            // every later field.
            return RideChargesScreenData(
                parcel.readString()!!,
                Trip.CREATOR.createFromParcel(parcel),
                parcel.readInt()
                    .let { if (it == 0) null else parcelableCreator<RideCharges>().createFromParcel(parcel) },
                parcel.readInt().let { x ->
                    if (x == 0) null else {
                        // len is taken from the stream and serves as both the list capacity and
                        // the loop count.
                        val len = parcel.readInt()
                        ArrayList<FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor>(len).apply {
                            repeat(len) {
                                add(FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readParcelable<BookingReason>(RideChargesScreenData::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt().let { if (it == 0) null else parcelableCreator<RideChargesScreen>().createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RideChargesScreenData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RideChargesScreenData> = Creator()
    }
}
