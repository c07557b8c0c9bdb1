package `in`.calteria.revampedtasktracking.viewholderimpl

import android.view.View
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
        // Each id here must equal the one type() returns for its model. If they differ, the item
        // goes to super.create instead.
        return when (viewType) {
            2131559070 -> TrackOrderPickupVH(parent)
            2131559321 -> TrackOrderStatusVH(parent)
            2131559089 -> TrackOrderPartnerVH(parent)
            2131559088 -> OTPWidgetVH(parent)
            2131558708 -> DeliveryAddressVH(parent)
            2131558999 -> MilestoneVH(parent)
            2131559091 -> PartnerUnassignedVH(parent)
            // type() also maps SpaceWidget to this id, so spaces show as the separator view
            // holder.
            2131559320 -> TaskTrackingSeparatorVH(parent)
            2131558844 -> BottomSheetHeaderVH(parent)
            else -> super.create(parent, viewType)
        }
    }

    override fun type(item: WidgetModel): Int {
        // LabelWidget and CategoryTileWidget keep the base factory's view type, but they are
        // changed in place first.
        return when (item) {
            is BottomSheetHeaderData -> 2131558844
            is OrderPickupWidget -> 2131559070
            is TrackOrderStatusWidget -> 2131559321
            is TrackOrderPartnerWidget -> 2131559089
            is SpaceWidget -> 2131559320
            is MilestoneWidget -> 2131558999
            is OTPWidget -> 2131559088
            is LabelWidget -> item.apply {
                // This mutates the model itself, so every call to type() sets its padding to 16
                // again.
                padding = 16
            }.let { super.type(item) }
            is CategoryTileWidget -> item.apply {
                // Margin and scrolling are set on the item before the base factory picks its type.
                // The same item is changed on every call.
                margin = 20
                enableScroll = true
            }.let { super.type(item) }
            is DeliveryAddressWidget -> 2131558708
            is PartnerUnassignedWidget -> 2131559091
            else -> super.type(item)
        }
    }
}
