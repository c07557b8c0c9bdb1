/*
 * Carries the data for a stale-cart bottom sheet as a home screen action and flattens it into an
 * Android Parcel. CREATOR rebuilds it by reading the five strings back in the same order they were
 * written.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class StaleCartBottomSheetAction(
    val imageUrl: String?,
    val addressIconUrl: String?,
    val title: String,
    val description: String,
    val type: String?
) : HomeScreenAction() {

    override fun type(): String {
        return TYPE
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format. createFromParcel reads by position, so reordering
     * either side shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeString(addressIconUrl)
        out.writeString(title)
        out.writeString(description)
        out.writeString(type)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StaleCartBottomSheetAction> =
            object : Parcelable.Creator<StaleCartBottomSheetAction> {
                override fun createFromParcel(parcel: Parcel): StaleCartBottomSheetAction {
                    // title and description are asserted non-null, so a parcel holding null in
                    // either position throws on read.
                    return StaleCartBottomSheetAction(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<StaleCartBottomSheetAction?> {
                    return arrayOfNulls(size)
                }
            }

        const val TYPE = "STALE_CART_BOTTOM_SHEET"
    }
}
