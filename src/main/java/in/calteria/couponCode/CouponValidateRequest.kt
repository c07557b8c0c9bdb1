/*
 * Request body for validating a coupon, with each field mapped to the same snake_case key for both
 * Moshi and Gson. Location defaults to null and the coupon id may be null, but the coupon code
 * string is always required.
 */
package `in`.calteria.couponCode

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.couponCode.model.CouponLocationData
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponValidateRequest(
    @Json(name = "task_reference_id")
    @SerializedName("task_reference_id")
    val taskReferenceId: String,

    @Json(name = "location")
    @SerializedName("location")
    val location: CouponLocationData? = null,

    @Json(name = "dzids")
    @SerializedName("dzids")
    val dzids: List<String>,

    @Json(name = "coupon_code_id")
    @SerializedName("coupon_code_id")
    val couponId: String?,

    @Json(name = "coupon_code_string")
    @SerializedName("coupon_code_string")
    val couponCode: String
) : Parcelable
