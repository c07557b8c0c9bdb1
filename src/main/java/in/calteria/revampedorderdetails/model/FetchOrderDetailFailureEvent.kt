/*
 * Parcelable order-detail event holding an optional Throwable, which may be null.
 */
package `in`.calteria.revampedorderdetails.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class FetchOrderDetailFailureEvent(
    val throwable: Throwable?
) : OrderDetailEvent
