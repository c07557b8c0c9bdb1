/*
 * Effect holding what an SOS bottom sheet is given: task id, phone number, icon URL, source and
 * order listing.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import `in`.calteria.revampedorderlisting.data.local.OrderListing

data class ShowSosBottomSheetEffect(val taskId: String, val phoneNumber: String, val iconUrl: String, val source: String, val orderListing: OrderListing) : TaskEffect
