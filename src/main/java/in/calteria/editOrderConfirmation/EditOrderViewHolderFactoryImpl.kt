/*
 * Maps edit-order widget models to view types and view types to holders, using layout resource ids
 * as the type values. type() picks an id based on the model's class, and create() turns that id
 * back into the matching holder.
 */
package `in`.calteria.editOrderConfirmation

import com.calteria.user.R
import android.view.View
import json.adapters.WidgetModel
import com.calteria.pojo.EditOrderUpdateItemData
import com.calteria.pojo.EditOrderUpdatesItem
import app.home.viewholders.SpaceViewHolder
import `in`.calteria.home.http.SpaceWidget
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.UnknownWidgetViewHolder
import home.viewholders.ViewHolderFactory2

class EditOrderViewHolderFactoryImpl<T : WidgetModel> : ViewHolderFactory2 {

    companion object {
        private const val CATALOGUED_ITEM = R.layout.edit_revised_order_item
        private const val GROUP_HEADER = R.layout.group_title_view
        private const val DIVIDER_ITEM = R.layout.space_item
    }

    /**
     * Any unmatched id gets an UnknownWidgetViewHolder that wraps a new empty View rather than
     * parent.
     */
    override fun create(parent: View, i: Int): BaseWidgetViewHolder = when (i) {
        CATALOGUED_ITEM -> EditOrderItemVH(parent)
        DIVIDER_ITEM -> SpaceViewHolder(parent)
        GROUP_HEADER -> EditOrderGroupHeaderVH(parent)
        else -> UnknownWidgetViewHolder(View(parent.context))
    }

    /**
     * The checks run in order and the first match wins. A model that fits none of them falls back
     * to the unknown-type layout derived from its own viewTypeForBaseAdapter.
     */
    override fun type(item: WidgetModel): Int =
		when {
            item is EditOrderUpdateItemData -> CATALOGUED_ITEM
            item is SpaceWidget -> DIVIDER_ITEM
            item is EditOrderUpdatesItem -> GROUP_HEADER
            else -> UnknownWidgetViewHolder.layoutForUnknownType(item.viewTypeForBaseAdapter)
        }
}
