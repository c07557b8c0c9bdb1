/*
 * Wraps one nullable bill URL as a Parcelable, so it can be written to a Parcel and rebuilt, for
 * example as part of an Invoice.
 */
package `in`.calteria.others

import android.os.Parcel
import android.os.Parcelable

data class BillObject(val url: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The URL is the only field written, so createFromParcel reads back exactly one string.
        out.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<BillObject> {
        override fun createFromParcel(parcel: Parcel): BillObject {
            return BillObject(parcel.readString())
        }

        override fun newArray(size: Int): Array<BillObject?> {
            return arrayOfNulls(size)
        }
    }

}
