/*
 * Holds a BxGy action with a type string and an optional funnel id, which Gson maps from the JSON
 * key funnelId. Both values go through a Parcel in the order type, then funnelId.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BxGyBottomSheetAction(
    val type: String,
    @SerializedName("funnelId") val funnelId: String?
) : HomeScreenAction() {

    /**
     * Returns the constant instead of the type property, so the two values can differ.
     */
    override fun type() = TYPE

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(type)
            writeString(funnelId)
        }
    }

    companion object {
        const val TYPE = "BXGY_FTUE"

        @JvmField
        val CREATOR: Parcelable.Creator<BxGyBottomSheetAction> = object : Parcelable.Creator<BxGyBottomSheetAction> {
            override fun createFromParcel(parcel: Parcel): BxGyBottomSheetAction {
                return with(parcel) {
                    // type is asserted non-null on read, so a null written for it throws here,
                    // while funnelId may stay null.
                    BxGyBottomSheetAction(
                        readString()!!,
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<BxGyBottomSheetAction?> = arrayOfNulls(size)
        }
    }
}
