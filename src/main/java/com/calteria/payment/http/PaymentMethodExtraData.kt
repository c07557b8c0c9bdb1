package com.calteria.payment.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Extra data of a payment method on the payment page: whether the user's account for it (a pay
 * later or wallet account) is linked; null when the server does not say.
 */
@Parcelize
data class PaymentMethodExtraData(
    val isLinked: Boolean?
) : Parcelable
