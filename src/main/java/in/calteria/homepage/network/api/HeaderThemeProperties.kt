/*
 * Carries the header's colour and status-bar settings as nullable fields and lets Android move
 * them across a Parcel. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order. Adding, removing or reordering a
 * field must be mirrored in both methods, or every later field is misread.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcel
import android.os.Parcelable

data class HeaderThemeProperties(
    val searchBarBgColor: String?,
    val searchBarComponentColor: String?,
    val toolBarComponentColor: String?,
    val darkStatusBarTheme: Boolean?,
    val separatorColor: String?,
    val countTextColor: String?,
    val countBgColor: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchBarBgColor)
        parcel.writeString(searchBarComponentColor)
        parcel.writeString(toolBarComponentColor)
        // Nullable boolean: a presence flag, followed by the value when present
        val darkStatusBarTheme = darkStatusBarTheme
        if (darkStatusBarTheme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (darkStatusBarTheme) 1 else 0)
        }
        parcel.writeString(separatorColor)
        parcel.writeString(countTextColor)
        parcel.writeString(countBgColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HeaderThemeProperties> {
        override fun createFromParcel(parcel: Parcel): HeaderThemeProperties {
            return HeaderThemeProperties(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HeaderThemeProperties?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderThemeProperties> = Creator()
    }
}
