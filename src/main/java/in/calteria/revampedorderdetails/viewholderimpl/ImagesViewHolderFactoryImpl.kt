/*
 * Maps image widgets to a view type and back to a holder, for lists of item images. type() gives a
 * ConfirmItemImageData the image_item_vh layout id, and create() turns that same id into an
 * ImageItemVH. Other models get an unknown-type layout, and other ids get an
 * UnknownWidgetViewHolder over an empty View.
 */
package `in`.calteria.revampedorderdetails.viewholderimpl

import com.calteria.user.R
import android.view.View
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.UnknownWidgetViewHolder
import home.viewholders.ViewHolderFactory2
import `in`.calteria.revampedorderdetails.viewholders.ImageItemVH
import `in`.calteria.revampedtasktracking.data.remotemodels.ConfirmItemImageData
import json.adapters.WidgetModel

class ImagesViewHolderFactoryImpl<T : WidgetModel> : ViewHolderFactory2 {
    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        return when (viewType) {
            IMAGE_ITEM -> ImageItemVH(parent)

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
        /**
         * The layout resource id doubles as the view type number.
         */
        private val IMAGE_ITEM = R.layout.image_item_vh
    }
}
