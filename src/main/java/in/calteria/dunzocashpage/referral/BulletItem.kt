/*
 * Parcelable icon-and-text pair used as one bullet of CalteriaCashBulletPointsWidgetV2, written to
 * the parcel as two strings.
 */
package `in`.calteria.dunzocashpage.referral

import android.os.Parcel
import android.os.Parcelable

data class BulletItem(val iconUrl: String, val text: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BulletItem> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(iconUrl)
        writeString(text)
    }

    class Creator : Parcelable.Creator<BulletItem> {
        override fun createFromParcel(parcel: Parcel): BulletItem {
            // Reads in write order, iconUrl then text; a null string read from the parcel fails
            // the !! assertion with a NullPointerException.
            return BulletItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BulletItem?> {
            return arrayOfNulls(size)
        }
    }

}
