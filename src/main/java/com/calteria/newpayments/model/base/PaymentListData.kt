/*
 * Models a titled list of retry payment options that Moshi maps from JSON keys and that Android
 * passes between components as Parcelables. Each class writes its fields in a fixed order, and its
 * CREATOR reads them back in that same order, so the two must change together. Each nullable
 * nested object is preceded by an int marker (1 present, 0 absent), and the list is preceded by
 * its size. RetryPaymentMethod can also be converted to the payment page's PaymentMethod model,
 * which receives the UPI id or the card token only for the matching method type.
 */
package com.calteria.newpayments.model.base

import android.os.Parcel
import android.os.Parcelable
import com.calteria.newpayments.utils.CardDataQP
import com.calteria.payment.http.PaymentMethodExtraData
import com.calteria.payment.http.PaymentPageResponse
import com.calteria.payment.http.TextComponent
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

/**
 * JSON keys list_title and list map to title and paymentList; the parcel layout is the title, then
 * the item count, then each item.
 */
data class PaymentListData(
    @Json(name = "list_title") val title: SpanText,
    @Json(name = "list") val paymentList: ArrayList<RetryPaymentMethod>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentListData> {
            override fun createFromParcel(parcel: Parcel): PaymentListData {
                return PaymentListData(
                    title = SpanText.CREATOR.createFromParcel(parcel),
                    paymentList = parcel.let {
                        ArrayList<RetryPaymentMethod>().apply {
                            // Reads exactly the count written by writeToParcel; a count of 0
                            // yields an empty list, not null.
                            repeat(parcel.readInt()) {
                                add(RetryPaymentMethod.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<PaymentListData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        // The size must precede the items so the reader knows how many RetryPaymentMethod records
        // follow.
        parcel.writeInt(paymentList.size)
        paymentList.onEach {
            it.writeToParcel(parcel, flags)
        }
    }

    /**
     * Every field is nullable, so a JSON key that is missing leaves that field null.
     */
    data class RetryPaymentExtraData(
        @Json(name = "is_linked") val isLinked: Boolean?,
        @Json(name = "token") val token: String?,
        @Json(name = "upi_id") val upiId: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RetryPaymentExtraData> {
                override fun createFromParcel(parcel: Parcel): RetryPaymentExtraData {
                    return RetryPaymentExtraData(
                        isLinked = parcel.let {
                            // A leading 0 means isLinked was null and no value int follows;
                            // otherwise the next int is the boolean, where any nonzero value means
                            // true.
                            if (it.readInt() == 0) {
                                null
                            } else {
                                parcel.readInt() != 0
                            }
                        },
                        token = parcel.readString(),
                        upiId = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<RetryPaymentExtraData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The argument is evaluated before the outer write, so a non-null value first writes
            // the presence marker 1 and then the outer call writes 1 or 0 for the boolean. This
            // gives [1,1] for true, [1,0] for false and just [0] for null.
            parcel.writeInt(
                isLinked?.let {
                    parcel.writeInt(1)
                    if (it) 1 else 0
                } ?: 0
            )
            parcel.writeString(token)
            parcel.writeString(upiId)
        }
    }

    data class RetryPaymentMethod(
        @Json(name = "payment_method") val paymentMethod: String,
        @Json(name = "button_title") val buttonTitle: String = "",
        @Json(name = "tag") val tag: String?,
        @Json(name = "extraData") val extraData: RetryPaymentExtraData?,
        var cardDetail: CardDataQP?,
        @Json(name = "icon_url") override val iconUrl: String?,
        @Json(name = "title") override val title: SpanText,
        @Json(name = "subtitle") override val subtitle: SpanText?
    ) : Parcelable, RetryPaymentMethodInterface {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RetryPaymentMethod> {
                override fun createFromParcel(parcel: Parcel): RetryPaymentMethod {
                    // Field order here mirrors writeToParcel exactly; paymentMethod and
                    // buttonTitle are non-null, so a null string in either slot throws at the !!
                    // assertion.
                    return RetryPaymentMethod(
                        paymentMethod = parcel.readString()!!,
                        buttonTitle = parcel.readString()!!,
                        tag = parcel.readString(),
                        extraData = parcel.let { if (it.readInt() == 0) null else RetryPaymentExtraData.CREATOR.createFromParcel(parcel) },
                        cardDetail = parcel.let { if (it.readInt() == 0) null else CardDataQP.CREATOR.createFromParcel(parcel) },
                        iconUrl = parcel.readString(),
                        title = SpanText.CREATOR.createFromParcel(parcel),
                        subtitle = parcel.let {
                            if (it.readInt() != 0) {
                                SpanText.CREATOR.createFromParcel(
                                    parcel
                                )
                            } else {
                                null
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<RetryPaymentMethod?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Values compared against paymentMethod; convertToPaymentMethod checks only CARD and
             * VPA_UPI.
             */
            const val CARD = "CARD"
            const val VPA_UPI = "VPA_UPI"
            const val SIMPL = "SIMPL"
            const val LAZYPAY = "LAZYPAY"
            const val PAYTM = "PAYTM"
        }

        /**
         * Builds the payment page model by position: title keeps only its text, subtitle is split
         * into text and span, isLinked is wrapped in PaymentMethodExtraData, and the remaining
         * slots get null or false. For example, a VPA_UPI method passes its upiId and an empty
         * token, a CARD method passes an empty UPI id and its token, and any other method passes
         * empty strings for both.
         */
        fun convertToPaymentMethod(): PaymentPageResponse.PaymentPage.PaymentSection.PaymentMethod {
            return PaymentPageResponse.PaymentPage.PaymentSection.PaymentMethod(
                paymentMethod,
                title.text,
                if (paymentMethod == VPA_UPI) extraData?.upiId else "",
                TextComponent(
                    subtitle?.text,
                    subtitle?.span
                ),
                iconUrl,
                PaymentMethodExtraData(
                    extraData?.isLinked
                ),
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                null,
                if (paymentMethod == CARD) extraData?.token else ""
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Keep this order in step with createFromParcel; each nullable object is written either as
         * a 0 marker alone or as a 1 marker followed by its data.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(paymentMethod)
            parcel.writeString(buttonTitle)
            parcel.writeString(tag)
            extraData?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            cardDetail?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            parcel.writeString(iconUrl)
            title.writeToParcel(parcel, flags)
            subtitle?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }
    }
}
