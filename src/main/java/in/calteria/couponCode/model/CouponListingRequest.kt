/*
 * Carries a coupon listing request, sent as JSON under snake_case names for both Moshi and Gson,
 * and moves it across a Parcel in the order task reference id, location, then dzids.
 */
package `in`.calteria.couponCode.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class CouponListingRequest(
    @Json(name = "task_reference_id")
    @SerializedName("task_reference_id")
    val taskReferenceId: String,
    @Json(name = "location")
    @SerializedName("location")
    val location: CouponLocationData? = null,
    @Json(name = "dzids")
    @SerializedName("dzids")
    val dzids: List<String>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponListingRequest> = object : Parcelable.Creator<CouponListingRequest> {

            override fun newArray(size: Int): Array<CouponListingRequest?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): CouponListingRequest = parcel.run {
                // Reads location only when the preceding int is nonzero, matching the 1 or 0 that
                // writeToParcel puts before it.
                CouponListingRequest(readString(), if (readInt() == 0) null else CouponLocationData.CREATOR.createFromParcel(parcel),
                    createStringArrayList())
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(taskReferenceId)
        location?.run {
            out.writeInt(1)
            // The receiver here is location, so this writes the location's fields into out.
            writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeStringList(dzids)
    }
}
