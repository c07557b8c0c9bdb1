/*
 * Parcelable extra data for a card transaction: the CVV, whether a saved card is used, and the
 * card details.
 */
package com.calteria.newpayments.model.createtransaction

import android.os.Parcelable
import com.calteria.newpayments.utils.CardDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardPaymentExtraData(
    val cvv: String,
    val isFromSavedCard: Boolean,
    val cardDetails: CardDetails
) : CreateTransactionExtraData(), Parcelable
