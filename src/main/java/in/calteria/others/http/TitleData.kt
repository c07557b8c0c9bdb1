/*
 * Carries a required title and an optional subtitle across Android components as a Parcel, reading
 * both strings back in the order writeToParcel stores them.
 */
package `in`.calteria.others.http

import android.os.Parcel
import android.os.Parcelable

data class TitleData(
    val title: String,
    val subTitle: String?
) : Parcelable {
    /**
     * A null title in the parcel fails the non-null assertion and throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TitleData> {
        override fun createFromParcel(parcel: Parcel): TitleData {
            return TitleData(parcel)
        }

        override fun newArray(size: Int): Array<TitleData?> {
            return arrayOfNulls(size)
        }
    }
}
