/*
 * Maps track-order widget models to layout ids used as view types, and builds the matching view
 * holder from each id. Anything unmatched goes to WidgetViewHolderFactory. The ids that type()
 * returns are the ones create() switches on, so each branch added to one method needs a partner in
 * the other. LabelWidget and CategoryTileWidget have no holder of their own here: type() adjusts
 * spacing fields on the item and then lets the parent factory choose.
 */
package `in`.calteria.revampedtasktracking.viewholderimpl

import android.view.View
import com.calteria.user.R
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.WidgetViewHolderFactory
import `in`.calteria.home.http.CategoryTileWidget
import `in`.calteria.home.http.LabelWidget
import `in`.calteria.home.http.SpaceWidget
import `in`.calteria.revampedtasktracking.data.remotemodels.BottomSheetHeaderData
import `in`.calteria.revampedtasktracking.data.remotemodels.DeliveryAddressWidget
import `in`.calteria.revampedtasktracking.data.remotemodels.MilestoneWidget
import `in`.calteria.revampedtasktracking.data.remotemodels.OTPWidget
import `in`.calteria.revampedtasktracking.data.remotemodels.OrderPickupWidget
import `in`.calteria.revampedtasktracking.data.remotemodels.PartnerUnassignedWidget
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackOrderPartnerWidget
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackOrderStatusWidget
import `in`.calteria.revampedtasktracking.viewholder.BottomSheetHeaderVH
import `in`.calteria.revampedtasktracking.viewholder.DeliveryAddressVH
import `in`.calteria.revampedtasktracking.viewholder.MilestoneVH
import `in`.calteria.revampedtasktracking.viewholder.OTPWidgetVH
import `in`.calteria.revampedtasktracking.viewholder.PartnerUnassignedVH
import `in`.calteria.revampedtasktracking.viewholder.TaskTrackingSeparatorVH
import `in`.calteria.revampedtasktracking.viewholder.TrackOrderPartnerVH
import `in`.calteria.revampedtasktracking.viewholder.TrackOrderPickupVH
import `in`.calteria.revampedtasktracking.viewholder.TrackOrderStatusVH
import json.adapters.WidgetModel

/**
 * View types and items not handled here go to WidgetViewHolderFactory, which subclasses can also
 * override.
 */
open class TrackOrderViewHolderFactoryImpl<T : WidgetModel> : WidgetViewHolderFactory() {

    // View types are the layout resource ids of the view holders
    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        return when (viewType) {
            R.layout.layout_track_order_pickup -> TrackOrderPickupVH(parent)
            R.layout.layout_track_order_status -> TrackOrderStatusVH(parent)
            R.layout.layout_track_order_partner -> TrackOrderPartnerVH(parent)
            // type() returns this same literal for OTPWidget, so changing either number breaks the
            // pairing.
            2131559088 -> OTPWidgetVH(parent)
            R.layout.trt_address_layout -> DeliveryAddressVH(parent)
            R.layout.layout_track_order_milestone -> MilestoneVH(parent)
            // Must match the literal type() returns for PartnerUnassignedWidget.
            2131559091 -> PartnerUnassignedVH(parent)
            // type() also claims SpaceWidget, so space widgets get TaskTrackingSeparatorVH here
            // instead of whatever the parent factory would build.
            R.layout.widget_space -> TaskTrackingSeparatorVH(parent)
            R.layout.widget_bottom_sheet_header -> BottomSheetHeaderVH(parent)
            else -> super.create(parent, viewType)
        }
    }

    override fun type(item: WidgetModel): Int {
        return when (item) {
            is BottomSheetHeaderData -> R.layout.widget_bottom_sheet_header
            is OrderPickupWidget -> R.layout.layout_track_order_pickup
            is TrackOrderStatusWidget -> R.layout.layout_track_order_status
            is TrackOrderPartnerWidget -> R.layout.layout_track_order_partner
            is SpaceWidget -> R.layout.widget_space
            is MilestoneWidget -> R.layout.layout_track_order_milestone
            is OTPWidget -> 2131559088
            is LabelWidget -> item.apply {
                // type() mutates the item on each call. Padding is set to 16 before the parent
                // factory picks the type, and the let passes that same item object on, so the
                // parent sees the change.
                padding = 16
            }.let { super.type(item) }
            is CategoryTileWidget -> item.apply {
                // Same pattern: margin is set to 20 and scrolling is turned on, then the parent
                // decides the view type.
                margin = 20
                enableScroll = true
            }.let { super.type(item) }
            is DeliveryAddressWidget -> R.layout.trt_address_layout
            is PartnerUnassignedWidget -> 2131559091
            else -> super.type(item)
        }
    }
}
