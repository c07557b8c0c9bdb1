/*
 * Parcelable UPI payment parameters passed to the gateway activity; upiPackageName and customerVPA
 * decide which request JSON gets built.
 */
package com.calteria.newpayments.paymentGateway.dortarix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DortarixUPIRequestPayload(
    val transactionAction: String,
    val orderID: String,
    val upiSDKPresent: Boolean,
    val upiPackageName: String?,
    val displayNote: String,
    val clientAuthToken: String,
    val showLoader: Boolean,
    val customerVPA: String?,
    val endUrls: List<String>?
) : Parcelable
