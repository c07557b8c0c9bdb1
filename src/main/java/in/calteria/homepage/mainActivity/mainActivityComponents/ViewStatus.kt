/*
 * Lists a view's creation and display states and makes them Parcelable by writing each constant's
 * name as a string.
 */
package `in`.calteria.homepage.mainActivity.mainActivityComponents

import android.os.Parcel
import android.os.Parcelable

enum class ViewStatus : Parcelable {
    UNINSTANTIATED,
    INSTANTIATED_AND_VISIBLE,
    INSTANTIATED_BUT_NOT_SHOWN,
    INSTANTIATED_AND_SHOWN;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ViewStatus> {
        override fun createFromParcel(parcel: Parcel): ViewStatus {
            // A null string fails the !! check and an unrecognised name makes valueOf throw, so
            // only names written by writeToParcel read back.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ViewStatus?> {
            return arrayOfNulls(size)
        }
    }
}
