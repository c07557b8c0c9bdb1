/*
 * Event pairing a task id with order detail bottom sheet data; Parcelize generates its Parcelable
 * code.
 */
package `in`.calteria.revampedorderdetails.model

import `in`.calteria.revampedorderdetails.api.OrderDetailBottomSheetData
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckAndShowOrderDetailBottomSheetEvent(
  val taskId: String,
  val data: OrderDetailBottomSheetData
) : OrderDetailEvent
