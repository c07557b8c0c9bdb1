/*
 * Holds the result of a coupon validation, read from JSON by Gson or Moshi under snake_case keys.
 * It is passed between Android components by writing its four fields to a Parcel in a fixed order.
 * The nested Creator, exposed as CREATOR, reads those fields back in the same order.
 */
package `in`.calteria.couponCode

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.couponCode.model.CouponAlertData

data class CouponValidateResponse(
    @SerializedName("is_valid") @Json(name = "is_valid") private val isValid: Boolean,
    @SerializedName("coupon_code_id") @Json(name = "coupon_code_id") val couponCodeId: String?,
    val dialog: CouponAlertData?,
    @SerializedName("should_refresh_page") @Json(name = "should_refresh_page") val shouldRefreshPage: Boolean
) : Parcelable {
    /**
     * isValid and isValidated both return the same private flag.
     */
    fun isValid() = isValid
    fun isValidated() = isValid
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isValid) 1 else 0)
        dest.writeString(couponCodeId)
        // A 0 or 1 marker comes before the dialog so that a null dialog can be told apart when it
        // is read back.
        if (dialog == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dialog.writeToParcel(dest, flags)
        }
        dest.writeInt(if (shouldRefreshPage) 1 else 0)
    }

    class Creator : Parcelable.Creator<CouponValidateResponse> {
        override fun createFromParcel(parcel: Parcel): CouponValidateResponse {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order:
            // the valid flag, the id, the dialog marker and dialog, then the refresh flag.
            // Reordering either side shifts every later field.
            return CouponValidateResponse(
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<CouponAlertData>().createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CouponValidateResponse?> {
            return kotlin.arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponValidateResponse> = Creator()
    }
}
