/*
 * Holds a bottom-navigation action with an optional page type and a required type string, and
 * writes and reads them to a Parcel in the order pageType, then type.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class BottomNavAction(
    val pageType: String?,
    val type: String
) : HomeScreenAction() {
    /**
     * Returns the fixed constant rather than the type property.
     */
    override fun type() = TYPE

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(pageType)
            writeString(type)
        }
    }

    companion object {
        const val TYPE = "BOTTOM_NAV_ACTION"

        @JvmField
        val CREATOR: Parcelable.Creator<BottomNavAction> = object : Parcelable.Creator<BottomNavAction> {
            override fun createFromParcel(parcel: Parcel): BottomNavAction {
                // The second read is asserted non-null, so a null type fails here, while pageType
                // may stay null.
                return BottomNavAction(
                    parcel.readString(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BottomNavAction?> = arrayOfNulls(size)
        }
    }
}
