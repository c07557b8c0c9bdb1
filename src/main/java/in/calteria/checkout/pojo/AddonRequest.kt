/*
 * Pairs an addon id with an optional integer price and carries both through an Android Parcel. It
 * writes the id, then a presence flag, so that a null price survives the round trip.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable

data class AddonRequest(val id: String,
                        val price: Int?) : Parcelable {
    // A leading int flag marks whether the price follows
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Null is written as a lone 0 with no price after it, and a price of 250 is written as 1
        // then 250, matching the reads in the private constructor.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(price)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddonRequest> {
        override fun createFromParcel(parcel: Parcel): AddonRequest {
            return AddonRequest(parcel)
        }

        override fun newArray(size: Int): Array<AddonRequest?> {
            return arrayOfNulls(size)
        }
    }
}
