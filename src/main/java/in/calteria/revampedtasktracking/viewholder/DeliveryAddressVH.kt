/*
 * Fills a delivery-address row from DeliveryAddressWidgetInfo accessors through
 * BarrierTextBinding. It sets the title, an icon with a home placeholder, the address, and an
 * optional tag followed by a separator. getAnimationLayout returns the whole row as the view to
 * animate.
 */
package `in`.calteria.revampedtasktracking.viewholder

import android.text.TextUtils
import json.adapters.WidgetModel
import android.view.View
import app.images.ImageLoadRequest
import app.ui.binding.BarrierTextBinding
import com.visa.R
import `in`.calteria.revampedtasktracking.interfaces.DeliveryAddressWidgetInfo
import widget.WidgetCallback

class DeliveryAddressVH constructor(itemView: View) :
    TrackOrderBaseViewHolder<DeliveryAddressWidgetInfo>(itemView) {
    companion object {
        const val LAYOUT = R.layout.trt_address_layout
        const val ADDRESS_SEPARATOR = " - "
    }

    private val binding = BarrierTextBinding.bind(itemView)

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as DeliveryAddressWidgetInfo
        binding.countmanTitle.text = model.title()
        ImageLoadRequest.ImageRequestBuilder(binding.imageView, model.iconUrl())
            .setPlaceholder(R.drawable.ic_home)
            .loadWithState()
        binding.countman.text = model.address()
        // The tag view is hidden for a null or empty tag. Otherwise "Home" becomes "Home - ";
        // TextUtils.concat keeps any spans in the tag.
        if (model.tag().isNullOrEmpty()) {
            binding.price.visibility = View.GONE
        } else {
            binding.price.visibility = View.VISIBLE
            binding.price.text = TextUtils.concat(model.tag(), ADDRESS_SEPARATOR)
        }
    }

    override fun getAnimationLayout(): View {
        return  itemView
    }
}
