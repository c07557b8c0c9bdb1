/*
 * Parcelable retry footer parsed by Moshi that supplies the icon URL, title and optional subtitle
 * required by RetryPaymentMethodInterface through its overridden properties.
 */
package com.calteria.newpayments.model.base

import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class RetryFooter(
    @Json(name = "icon_url")
    override val iconUrl: String,

    @Json(name = "type")
    val type: String,

    @Json(name = "title")
    override val title: SpanText,

    @Json(name = "subtitle")
    override val subtitle: SpanText?
) : Parcelable, RetryPaymentMethodInterface {
    /**
     * Named values for the type string; the constructor accepts any string and does not limit type
     * to these.
     */
    companion object {
        const val CARD = "CARD"
        const val UPI = "UPI"
        const val PREFERRED = "PREFERRED"
        const val ALL = "ALL"
    }
}
