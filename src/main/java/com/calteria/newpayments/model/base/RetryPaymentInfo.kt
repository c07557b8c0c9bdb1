/*
 * Moshi-mapped parcelable model for a payment retry screen. It holds a retry count and amount, a
 * required header, and an optional payment list and footer entries. The header nests an optional
 * call to action that can name a payment method and carry extra data.
 */
package com.calteria.newpayments.model.base

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class RetryPaymentInfo(
    @Json(name = "retry_count")
    val retryCount: Int,
    @Json(name = "amount")
    val amount: Double,
    @Json(name = "header")
    val header: RetryHeaderData,
    @Json(name = "payment_list")
    val paymentListData: PaymentListData? = null,
    @Json(name = "footer")
    val foorterList: List<RetryFooter>? = null,
):Parcelable{

    /**
     * Image URL, title and subtitle are required. The call to action is null when the JSON omits
     * it.
     */
    @Parcelize
    data class RetryHeaderData(
        @Json(name = "image_url")
        val imageUrl: String,
        @Json(name = "title")
        val title: SpanText,
        @Json(name = "subtitle")
        val subtitle: SpanText,
        @Json(name = "cta")
        val cta: HeaderCTA? = null
    ): Parcelable

    /**
     * The call-to-action text is required. The payment method defaults to null, and the extra data
     * reuses the payment list's retry type.
     */
    @Parcelize
    data class HeaderCTA(
        @Json(name = "text")
        val text: SpanText,
        @Json(name = "payment_method")
        val paymentMethod: String? = null,
        @Json(name = "extraData")
        val extraData: PaymentListData.RetryPaymentExtraData?
    ): Parcelable
}
