/*
 * Pairs chat bubble widget models with view types and builds view holders for them. type() gives
 * ConfirmItemImageData the image layout id, and create() turns that id back into
 * ConfirmItemImageVH. Every other item gets the unknown-type id from UnknownWidgetViewHolder.
 */
package `in`.calteria.revampedtasktracking.viewholderimpl

import android.view.View
import com.calteria.user.R
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.UnknownWidgetViewHolder
import home.viewholders.ViewHolderFactory2
import `in`.calteria.revampedtasktracking.data.remotemodels.ConfirmItemImageData
import `in`.calteria.revampedtasktracking.viewholder.ConfirmItemImageVH
import json.adapters.WidgetModel

class ChatBubbleViewHolderFactoryImpl<T : WidgetModel> : ViewHolderFactory2 {

    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        // Any other view type, including those from layoutForUnknownType, gets an
        // UnknownWidgetViewHolder wrapped around a fresh empty View.
        return when (viewType) {
            IMAGE_ITEM -> ConfirmItemImageVH(parent)
            else -> UnknownWidgetViewHolder(View(parent.context))
        }
    }

    override fun type(item: WidgetModel): Int {
        return when (item) {
            is ConfirmItemImageData -> IMAGE_ITEM
            else -> UnknownWidgetViewHolder.layoutForUnknownType(item.viewTypeForBaseAdapter)
        }
    }

    companion object {
        // Layout resource id used as the view type
        const val IMAGE_ITEM = R.layout.chat_bubble_image
    }
}
