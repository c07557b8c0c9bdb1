/*
 * Groups whether a coupon can be applied and whether it is applied with its dialog box details and
 * an optional banner, parsed by Gson from these keys.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName

data class CouponCodeData(
        @SerializedName("isCouponCodeApplicable")
        val isCouponCodeApplicable : Boolean,

        @SerializedName("couponCodeDialogBoxDetails")
        val couponCodeDialogBoxDetails : CouponCodeDialogBoxDetails,

        @SerializedName("isCouponCodeApplied")
        val isCouponCodeApplied : Boolean,

        @SerializedName("couponCodeBannerInfo")
        val couponCodeBannerInfo : CouponCodeBannerInfo?
)
