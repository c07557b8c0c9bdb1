/*
 * Models a coupon alert widget sent by the server: a header, an optional sub-header, an image, a
 * styled title, subtitle and body, and an action button. It also builds a fixed fallback alert for
 * when a coupon cannot be applied. The companion's errorCouponAlertData builds that fallback from
 * private constants through three helper builders. Each helper wraps its text in a SpanText with
 * one CalteriaSpan that carries colour, font and size.
 */
package `in`.calteria.couponCode.model

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.core.ui.CalteriaSpan
import `in`.calteria.home.http.CtaActionButton
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponAlertData(
    val header: HeaderStruct,
    @SerializedName("sub_header") @Json(name = "sub_header") val subHeader: HeaderStruct?,
    @SerializedName("image_url") @Json(name = "image_url") val imageUrl: String?,
    val title: SpanText,
    val subtitle: SpanText?,
    val body: SpanText?,
    @SerializedName("action_button") @Json(name = "action_button") val ctaActionButton: CtaActionButton?,
    @SerializedName("event_meta") @Json(name = "event_meta") override val eventMeta: Map<String, String>? = null
) : Parcelable, HomeScreenWidget {

    /**
     * Every field is null, so this widget adds no default spacing or background of its own.
     */
    override fun styling(): CustomStyling {
        return CustomStyling(null, null, null, null, null)
    }

    companion object {
        private const val ZERO = 0
        private const val CTATextColor = "#02A367"
        private const val CtaBgColor = "#FFFFFF"
        private const val CtaTextFontSize: Double = 14.0
        private const val FONT_STYLE = "Gilroy"
        private const val ErrorCtaText = "Try another"
        private const val ERROR_IMAGE_URL = "ERROR_IMAGE_URL"
        private const val ERROR_ICON = "ERROR_ICON"
        private const val headerColor = "#EF702E"
        private const val bgColor = "#FAEDE6"
        private const val headerText = "Could not apply coupon"
        private const val headerFontSize: Double = 14.0
        private const val titleText = "We are sorry. Something went wrong."
        private const val titleColor = "#171E30"
        private const val titleFontSize: Double = 16.0

        /**
         * Each call returns a new instance. eventMeta keeps its null default, and subHeader,
         * subtitle and body are null, so only the header, image, title and button are filled.
         * imageUrl holds the literal text ERROR_IMAGE_URL, not a web address.
         */
        fun errorCouponAlertData(): CouponAlertData {
            return CouponAlertData(header = createHeader(),
                subHeader = null,
                imageUrl = ERROR_IMAGE_URL,
                title = createTitle(),
                subtitle = null,
                body = null,
                ctaActionButton = createCtaActionButton()
            )
        }

        private fun createHeader(): HeaderStruct {
            // The first argument is the full text length, so the single span covers the whole
            // header string and stays in step if headerText changes.
            val redErrorColor = CalteriaSpan(
                headerText.length,
                headerColor,
                ZERO,
                FONT_STYLE,
                headerFontSize
            )
            // The icon is the literal text ERROR_ICON, and the third argument places the pale
            // bgColor behind the header.
            return HeaderStruct(
                ERROR_ICON,
                SpanText(headerText, listOf(redErrorColor)),
                bgColor
            )
        }

        private fun createTitle(): SpanText {
            val titleErrorColor = CalteriaSpan(
                titleText.length,
                titleColor,
                ZERO,
                FONT_STYLE,
                titleFontSize
            )
            return SpanText(
                titleText,
                listOf(titleErrorColor)
            )
        }

        private fun createCtaActionButton(): CtaActionButton {
            // Follows the same one-span pattern as the header and title: green text at size 14 on
            // the white CtaBgColor, with the two trailing nulls left unset.
            val ctaTextStyle = CalteriaSpan(
                ErrorCtaText.length, CTATextColor, ZERO, FONT_STYLE, CtaTextFontSize
            )
            return CtaActionButton(
                SpanText(ErrorCtaText, listOf(ctaTextStyle)),
                CtaBgColor,
                null,
                null
            )
        }
    }

    /**
     * These are fixed at null for every instance. viewTypeForBaseAdapter can be reassigned because
     * it is a var.
     */
    override val disabled: Boolean? = null
    override val styling: CustomStyling? = null
    override var viewTypeForBaseAdapter: String? = null
}
