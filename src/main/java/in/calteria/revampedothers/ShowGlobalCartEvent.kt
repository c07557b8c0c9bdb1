/*
 * Pairs an OthersEvent type string with optional category data and address, plus two nullable
 * callbacks: one takes an address, one takes nothing.
 */
package `in`.calteria.revampedothers

import `in`.calteria.revampedothers.widgetemitteddata.AddressSelectionData
import `in`.calteria.revampedothers.widgetemitteddata.CategoryListPublishData

data class ShowGlobalCartEvent(
    val type: String,
    val categoryListPublishData: CategoryListPublishData?,
    val locationAction: ((AddressSelectionData) -> Unit)?,
    val addressData: AddressSelectionData?,
    val resetFunction: (() -> Unit)?
) : OthersEvent
