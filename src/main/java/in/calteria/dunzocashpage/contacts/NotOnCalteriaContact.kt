/*
 * Carries one contact name across Android Parcels: writeToParcel writes the name as a single
 * string, and Creator reads that same string back to rebuild the object.
 */
package `in`.calteria.dunzocashpage.contacts

import android.os.Parcel
import android.os.Parcelable

data class NotOnCalteriaContact(val name: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NotOnCalteriaContact> {
        override fun createFromParcel(parcel: Parcel): NotOnCalteriaContact {
            return NotOnCalteriaContact(parcel.readString())
        }

        override fun newArray(size: Int): Array<NotOnCalteriaContact?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotOnCalteriaContact> = Creator()
    }
}
