/*
 * Pairs optional milestone data with a required order status, and is parcelable so it can be
 * passed between Android components.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MilestoneWidgetData(
    val milestoneData: MilestoneData?,
    val orderStatus: OrderStatus
) : Parcelable
