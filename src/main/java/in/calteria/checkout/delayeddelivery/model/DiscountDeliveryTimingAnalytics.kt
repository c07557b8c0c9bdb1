/*
 * Holds a pricing title, a timing title and a list of slot analytics entries, with JSON keys set
 * through Gson annotations, and carries them across Android parcels. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them: two strings, then a presence int, a size
 * int, and one presence int before each entry. A change to one side must be mirrored on the other,
 * or later reads pick up the wrong values.
 */
package `in`.calteria.checkout.delayeddelivery.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DiscountDeliveryTimingAnalytics(
    @SerializedName("pricing_title")
    val pricingTitle: String?,
    @SerializedName("timing_title")
    val timingTitle: String?,
    @SerializedName("slots_info")
    val slotsInfo: List<SlotsInfoAnalytics?>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a null list; each item carries its own 0/1 null marker
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            if (parcel.readInt() == 0) null else SlotsInfoAnalytics.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pricingTitle)
        parcel.writeString(timingTitle)
        // For a list [a, null], the ints written are 1 and 2, then 1 followed by a's fields, and
        // then 0.
        if (slotsInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(slotsInfo.size)
            for (item in slotsInfo) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountDeliveryTimingAnalytics> {
        override fun createFromParcel(parcel: Parcel): DiscountDeliveryTimingAnalytics {
            return DiscountDeliveryTimingAnalytics(parcel)
        }

        override fun newArray(size: Int): Array<DiscountDeliveryTimingAnalytics?> {
            return arrayOfNulls(size)
        }
    }
}
