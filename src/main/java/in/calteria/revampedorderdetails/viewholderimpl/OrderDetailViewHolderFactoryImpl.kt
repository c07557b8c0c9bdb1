/*
 * Extends the task-tracking factory with four order-detail widgets: catalogued items, catalogued
 * item lists, location details and invoices. type() picks a layout id from the model's class, and
 * create() builds the holder for that id. Any model or id not handled here goes to the parent's
 * type() or create(), so tracking widgets still render in the same list.
 */
package `in`.calteria.revampedorderdetails.viewholderimpl

import com.calteria.user.R
import android.view.View
import app.checkout.viewholders.InvoiceViewHolder
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.Invoice
import `in`.calteria.revampedorderdetails.viewholders.CataloguedItemVH
import `in`.calteria.revampedorderdetails.viewholders.CataloguedListVH
import `in`.calteria.revampedorderdetails.viewholders.OrderLocationDetailsVH
import `in`.calteria.revampedorderdetails.widgets.CataloguedItem
import `in`.calteria.revampedorderdetails.widgets.CataloguedItemList
import `in`.calteria.revampedorderdetails.widgets.OrderLocationDetailsWidget
import `in`.calteria.revampedtasktracking.viewholderimpl.TrackOrderViewHolderFactoryImpl
import json.adapters.WidgetModel

class OrderDetailViewHolderFactoryImpl : TrackOrderViewHolderFactoryImpl<WidgetModel>() {

    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        return when (viewType) {
            CATALOGUED_ITEM_LIST -> CataloguedListVH(parent)

            CATALOGUED_ITEM -> CataloguedItemVH(parent)

            INVOICE_WIDGET -> InvoiceViewHolder(parent)

            ORDER_LOCATION_DETAIL -> OrderLocationDetailsVH(parent)

            else -> super.create(parent, viewType)
        }
    }

    /**
     * Checks run in order and the first matching class wins, so a model matched here never reaches
     * the parent's type().
     */
    override fun type(item: WidgetModel): Int {
        return when {

            item is CataloguedItem -> CATALOGUED_ITEM

            item is CataloguedItemList -> CATALOGUED_ITEM_LIST

            item is OrderLocationDetailsWidget -> ORDER_LOCATION_DETAIL

            item is Invoice -> INVOICE_WIDGET

            else -> super.type(item)
        }
    }

    /**
     * Each view type is a layout resource id, so create() has to switch on the same values that
     * type() returns.
     */
    companion object {
        private val CATALOGUED_ITEM = R.layout.catalogued_item
        private val CATALOGUED_ITEM_LIST = R.layout.catalogued_item_list
        private val ORDER_LOCATION_DETAIL = R.layout.order_location_details_widget
        private val INVOICE_WIDGET = R.layout.invoice_widget
    }
}
