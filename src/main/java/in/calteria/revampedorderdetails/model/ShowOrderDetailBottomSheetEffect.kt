/*
 * Effect that pairs a task id with the bottom sheet data to show for it.
 */
package `in`.calteria.revampedorderdetails.model

import `in`.calteria.revampedorderdetails.api.OrderDetailBottomSheetData

data class ShowOrderDetailBottomSheetEffect(
    val taskId: String,
    val data: OrderDetailBottomSheetData
) : OrderDetailEffect
