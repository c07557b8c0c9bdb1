/*
 * OthersEffect bundling a type string with four nullable parts: category list data, address data,
 * a callback that takes AddressSelectionData, and a no-argument reset callback, so a consumer must
 * null-check each before use.
 */
package `in`.calteria.revampedothers

import `in`.calteria.revampedothers.widgetemitteddata.AddressSelectionData
import `in`.calteria.revampedothers.widgetemitteddata.CategoryListPublishData

data class ShowGlobalCartEffect(val type: String, val categoryListPublishData: CategoryListPublishData?, val locationAction: ((AddressSelectionData) -> Unit)?, val addressData: AddressSelectionData?, val resetFunction: (() -> Unit)?) : OthersEffect
