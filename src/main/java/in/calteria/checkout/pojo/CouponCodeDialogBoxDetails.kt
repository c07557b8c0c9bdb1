/*
 * Texts for the coupon dialog box, with plain and HTML forms of the watermark text, plus an
 * applied flag that defaults to false.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName

data class CouponCodeDialogBoxDetails(
        @SerializedName("hoverTextCloseButton")
        val hoverTextCloseButton : String? = null,

        @SerializedName("hoverText")
        val hoverText : String? = null,

        @SerializedName("waterMarkText")
        val waterMarkText : String? = null,

        @SerializedName("waterMarkTextHtml")
        val waterMarkTextHtml : String? = null,

        @SerializedName("isCouponApplied")
        val isCouponApplied : Boolean? = false
)
