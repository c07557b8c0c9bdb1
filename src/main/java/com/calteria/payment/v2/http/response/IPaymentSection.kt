package com.calteria.payment.v2.http.response

import android.os.Parcelable

/**
 * Implementations must also satisfy Parcelable, so each one needs its own parceling.
 */
interface IPaymentSection : Parcelable {
    /**
     * Callers may rely on sectionType never being null. Title, title type and subtitle carry no
     * such promise.
     */
    val sectionType: String

    val title: String?

    val titleType: String?

    val subtitle: String?
}
