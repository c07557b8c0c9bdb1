/*
 * Parcelable answer of YES, NO or UNKNOWN. The parcel carries only the constant's name, which
 * CREATOR turns back into the constant with valueOf.
 */
package `in`.calteria.pillion.bookmyride

import android.os.Parcel
import android.os.Parcelable

enum class Serviceable : Parcelable {
    YES,
    NO,
    UNKNOWN;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Serviceable> {
        override fun createFromParcel(parcel: Parcel): Serviceable {
            // A null or unmatched name throws rather than yielding UNKNOWN.
            return Serviceable.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Serviceable?> {
            return arrayOfNulls(size)
        }
    }
}
