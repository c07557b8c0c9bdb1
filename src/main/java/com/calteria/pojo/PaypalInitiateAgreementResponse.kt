/*
 * A Parcelable pair of an approval URL and method, generated by @Parcelize.
 */
package com.calteria.pojo

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaypalInitiateAgreementResponse(
        var approval_url: String,
        var method:String
): Parcelable
