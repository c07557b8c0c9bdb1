/*
 * Models the payment page response as nested immutable data classes that Gson and Moshi fill from
 * JSON through their key annotations. The root says whether payment is already done and carries an
 * optional upfront pricing block and an optional page. The page holds a header and a list of
 * sections, and each section holds its own list of payment methods. Sections and methods are
 * annotated with @Parcelize, which generates their Parcel writing and reading code.
 */
package com.calteria.payment.http

import android.os.Parcelable
import com.calteria.payment.v2.http.response.IPaymentSection
import com.calteria.pojo.InitiateUpfrontPricingResponse
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Only isAlreadyPaid has a JSON key that differs from its property name; upfrontPayment and
 * paymentPage are nullable, so callers must handle either being absent.
 */
data class PaymentPageResponse(
    @SerializedName("is_already_paid")
    val isAlreadyPaid: Boolean,
    val upfrontPayment: InitiateUpfrontPricingResponse?,
    val paymentPage: PaymentPage?
) {
    /**
     * Gson reads paymentSections from the key "body"; no Moshi name is given, so Moshi would use
     * the property name instead.
     */
    data class PaymentPage(
        val header: PaymentPageHeader,
        @SerializedName("body")
        val paymentSections: List<PaymentSection>
    ) {
        /**
         * Keys match the property names, so the subtitle is read from "subTitle" as a
         * TextComponent while title stays a plain String.
         */
        data class PaymentPageHeader(
            val title: String,
            val subTitle: TextComponent,
        )

        /**
         * The four overridden fields fulfil IPaymentSection; paymentMethods is read from "list" by
         * both libraries and may be null.
         */
        @Parcelize
        data class PaymentSection(
            override val title: String?,
            override val sectionType: String,
            override val subtitle: String?,
            override val titleType: String?,
            @Json(name = "list")
            @SerializedName("list")
            val paymentMethods: List<PaymentMethod>?
        ) : IPaymentSection {

            /**
             * PAYMENT_SECTION_TYPE_OTHERS holds OTHER_PAYMENT_METHODS, so that constant's name and
             * text differ.
             */
            companion object {
                const val PAYMENT_SECTION_TYPE_PREFERRED = "PREFERRED"
                const val PAYMENT_SECTION_TYPE_UPI = "UPI"
                const val PAYMENT_SECTION_TYPE_CARD = "CARD"
                const val PAYMENT_SECTION_TYPE_OTHERS = "OTHER_PAYMENT_METHODS"
                const val PAYMENT_SECTION_TYPE_GPAY = "GPAY"
                const val PAYMENT_SECTION_TYPE_RECOMMENDED = "RECOMMENDED"
                const val ADD_NEW_CARD = "ADD_NEW_CARD"
            }

            /**
             * Most fields carry a Moshi name, plus a Gson name where the key differs from the
             * property. bankName and isPreSelected have only Moshi names, so Gson reads "bankName"
             * and "isPreSelected" while Moshi reads "bank_name" and "is_pre_selected".
             * cardReference is read from "cardToken", and disabled defaults to false when the
             * constructor gets no value for it.
             */
            @Parcelize
            data class PaymentMethod(
                @Json(name = "type")
                val type: String,
                @Json(name = "title")
                val title: String?,
                @SerializedName("upi_id")
                @Json(name = "upi_id")
                val upiId: String?,
                @Json(name = "subtitle")
                val subtitle: TextComponent?,
                @Json(name = "imageUrl")
                val imageUrl: String?,
                val extraData: PaymentMethodExtraData?,
                @SerializedName("offer_text")
                @Json(name = "offer_text")
                val offerText: TextComponent?,
                @field:SerializedName("value_props")
                @Json(name = "value_props")
                val valueProps: TextComponent?,
                @field:SerializedName("highlight_icon")
                @Json(name = "highlight_icon")
                val highlightIcon: String?,
                @Json(name = "disabled")
                val disabled: Boolean = false,
                @Json(name = "bank_name")
                val bankName: String?,
                val warningText: String?,
                @Json(name = "is_pre_selected")
                val isPreSelected: Boolean?,
                @Json(name = "provider")
                val provider: String?,
                @SerializedName("cardToken")
                @Json(name = "cardToken")
                val cardReference: String?
            ) : Parcelable
        }
    }
}
