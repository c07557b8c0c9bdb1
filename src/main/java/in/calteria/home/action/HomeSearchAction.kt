/*
 * A search action for the home screen that parcels its single type string and reads it back
 * through CREATOR.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class HomeSearchAction(
    val type: String
) : HomeScreenAction() {

    /**
     * Always returns HOME_SEARCH, whatever the type property holds.
     */
    override fun type(): String = TYPE

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
    }

    companion object {
        const val TYPE = "HOME_SEARCH"
        @JvmField
        val CREATOR: Parcelable.Creator<HomeSearchAction> = object : Parcelable.Creator<HomeSearchAction> {

            override fun createFromParcel(parcel: Parcel): HomeSearchAction {
                // The !! throws NullPointerException if a null string was written.
                return HomeSearchAction(type = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<HomeSearchAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
