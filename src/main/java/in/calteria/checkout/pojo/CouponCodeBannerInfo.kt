/*
 * Optional icon, title, text and dialog subtext for the coupon widget banner, each null by
 * default.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName

data class CouponCodeBannerInfo(
        @SerializedName("couponWidgetIcon")
        val couponWidgetIcon: String? = null,

        @SerializedName("couponWidgetTitle")
        val couponWidgetTitle: String? = null,

        @SerializedName("couponWidgetText")
        val couponWidgetText: String? = null,

        @SerializedName("couponDialogBoxSubtext")
        val couponDialogBoxSubtext: String? = null
)
