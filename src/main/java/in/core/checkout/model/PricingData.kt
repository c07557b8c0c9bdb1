/*
 * Holds a pricing widget whose fields Moshi reads from the JSON keys named in the annotations:
 * HTML key and value text, an optional amount, breakdown items and a promo timer. It is
 * parcelable, and its getters return fields as they are, filling in defaults only for the amount
 * and the styling.
 */
package `in`.core.checkout.model

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.PromoTimerData
import kotlinx.parcelize.Parcelize

/**
 * styling has no default value, so any direct construction must pass it, even if only as null.
 */
@Parcelize
data class PricingData(
    @Json(name = "breakdownTitle")
    val breakdownTitle: String?,
    @Json(name = "breakdown")
    val breakdown: List<PricingItem>?,
    @Json(name = "keyHtml")
    val keyHtml: String,
    @Json(name = "valueHtml")
    val valueHtml: String,
    @Json(name = "value")
    val value: Double?,
    @Json(name = "keyRightIcon")
    val keyRightIcon: KeyRightIcon?,
    @Json(name = "subtitleHtml")
    val subtitleHtml: String?,
    @Json(name = "promoTimerData")
    val promoTimerData: PromoTimerData?,
    @Json(name = "disable")
    override var disabled: Boolean? = null,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = null,
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling?
) : Parcelable, HomeScreenWidget, BaseCalteriaWidget {
    companion object

    /**
     * A missing amount reads as zero, so null gives 0.0 while 12.5 stays 12.5.
     */
    val valueOrZero: Double get() = value ?: 0.0

    /**
     * Returns valueHtml unchanged, with no HTML parsing or escaping.
     */
    val valueHtmlRaw: String get() = valueHtml

    val breakdownList: List<PricingItem>? get() = breakdown

    val keyRightIconOrNull: KeyRightIcon? get() = keyRightIcon

    val keyHtmlRaw: String get() = keyHtml

    val promoTimer: PromoTimerData? get() = promoTimerData

    // Falls back to an empty styling when none was supplied
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)
}
