/*
 * Parcelable event carrying the task id of the shown bottom sheet.
 */
package `in`.calteria.revampedorderdetails.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderDetailBottomSheetShownEvent(val taskId: String) : OrderDetailEvent
