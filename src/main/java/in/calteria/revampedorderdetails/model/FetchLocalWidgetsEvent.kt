/*
 * Parcelable order-detail event that wraps one OrderDetailDomainModel instance.
 */
package `in`.calteria.revampedorderdetails.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class FetchLocalWidgetsEvent(
    val model: OrderDetailDomainModel
) : OrderDetailEvent
