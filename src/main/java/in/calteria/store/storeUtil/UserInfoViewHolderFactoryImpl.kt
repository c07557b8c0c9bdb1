/*
 * Maps user-info widgets to view types and view types to holders. type() picks a layout resource
 * ID for each model, and create() turns that ID back into a holder.
 */
package `in`.calteria.store.storeUtil

import com.calteria.user.R
import android.view.View

import `in`.calteria.home.http.SpaceWidget
import `in`.calteria.home.http.UserInfoItemWidget

import json.adapters.WidgetModel

import com.calteria.user.databinding.TextPairBinding

import app.home.viewholders.SpaceViewHolder

import home.viewholders.BaseWidgetViewHolder
import home.viewholders.UnknownWidgetViewHolder
import home.viewholders.ViewHolderFactory2

class UserInfoViewHolderFactoryImpl<T : WidgetModel> : ViewHolderFactory2 {
    override fun create(parent: View, type: Int): BaseWidgetViewHolder =
        when (type) {
            // The layout resource ID serves as the view type, so type() and create() must use the
            // same constants.
            ITEM_INFO -> {
                UserInfoItemVH(TextPairBinding.bind(parent))
            }
            DIVIDER_ITEM -> SpaceViewHolder(parent)
            else -> UnknownWidgetViewHolder(View(parent.context))
        }

    override fun type(item: WidgetModel): Int =
        when (item) {
            is UserInfoItemWidget -> ITEM_INFO
            is SpaceWidget -> DIVIDER_ITEM
            else -> UnknownWidgetViewHolder.layoutForUnknownType(item.viewTypeForBaseAdapter)
        }

    companion object {
        private const val ITEM_INFO = R.layout.text_pair
        private const val DIVIDER_ITEM = R.layout.divider_item_non_shimmer
    }
}
