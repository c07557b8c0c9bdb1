/*
 * Maps prescription image-upload widgets to their two layouts and view holders. It extends
 * CheckoutWidgetFactory but overrides both create and type without calling the superclass. As a
 * result, checkout models passed here fall to layoutForUnknownType and this create's placeholder
 * rather than to the checkout layouts. The inherited createViewHolder still holds the full
 * checkout table if called directly.
 */
package checkout.adapter.factory

import com.calteria.user.R
import android.view.View
import app.checkout.viewholders.AddMorePrescriptionImageViewHolder
import app.checkout.viewholders.ImageUploadViewHolder
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.UnknownWidgetViewHolder
import `in`.core.checkout.model.AddMorePrescriptionImage
import `in`.core.checkout.model.ImageUploadData
import json.adapters.WidgetModel

class PrescriptionImageFactory : CheckoutWidgetFactory() {
    override fun create(parent: View, layoutId: Int): BaseWidgetViewHolder {
        return when (layoutId) {
            R.layout.item_add_more_prescription_items -> AddMorePrescriptionImageViewHolder(
                parent
            )
            R.layout.item_image_upload_collection -> ImageUploadViewHolder(parent)
            else -> UnknownWidgetViewHolder(View(parent.context))
        }
    }

    override fun type(item: WidgetModel): Int {
        return when (item) {
            is ImageUploadData -> R.layout.item_image_upload_collection
            is AddMorePrescriptionImage -> R.layout.item_add_more_prescription_items
            else -> UnknownWidgetViewHolder.layoutForUnknownType(item.viewTypeForBaseAdapter)
        }
    }

    companion object Companion
}
