/*
 * Holds an id and an optional price, parcelled as the id followed by a presence flag and then the
 * price.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable

data class VariantRequest(val id: String, val price: Int?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The else branch writes the flag 1 before yielding price, which the outer writeInt then
        // writes, giving 1 followed by the price. A null price writes just 0, which matches the
        // constructor's read.
        parcel.writeInt(if(price == null) 0 else {
            parcel.writeInt(1)
            price
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VariantRequest> {
        override fun createFromParcel(parcel: Parcel): VariantRequest {
            return VariantRequest(parcel)
        }

        override fun newArray(size: Int): Array<VariantRequest?> {
            return arrayOfNulls(size)
        }
    }
}
