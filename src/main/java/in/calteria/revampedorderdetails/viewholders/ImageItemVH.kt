/*
 * Shows one item image as a thumbnail, with a border when the model is selected, and opens a
 * full-screen image slider on tap. The model must be a ConfirmItemImageData. A tap sends the
 * widget callback a FullScreenImagesSliderAction holding this holder's adapter position and all of
 * the model's images.
 */
package `in`.calteria.revampedorderdetails.viewholders

import com.calteria.user.R
import json.adapters.WidgetModel
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import app.images.ImageLoadRequest.ImageRequestBuilder
import androidx.core.content.ContextCompat
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.action.FullScreenImagesSliderAction
import `in`.calteria.revampedtasktracking.data.remotemodels.ConfirmItemImageData
import `in`.calteria.revampedtasktracking.helper.convertToConfirmItemImages
import widget.WidgetCallback

class ImageItemVH(itemView: View) : BaseWidgetViewHolder(itemView) {
    private val imageView: ImageView by lazy { itemView.findViewById(R.id.iv_item) }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as ConfirmItemImageData
        // This value lives only inside this bind call. Each bind replaces the click listener, so
        // the timer starts again at zero. Example: of taps at 10,000 ms and 10,300 ms, only the
        // first is handled, and a third tap at 10,500 ms goes through.
        var lastClickTime = 0L
        itemView.setOnClickListener {
            // Ignore taps that come within 400 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime < 400) return@setOnClickListener
            widgetCallback.onItemClicked(
                FullScreenImagesSliderAction(
                    adapterPosition,
                    null,
                    model.allImages.convertToConfirmItemImages(),
                    "IMAGE_CAROUSEL_MULTIPLE"
                )
            )
            // The time is set only after a tap is dispatched, so the gap is measured from the last
            // handled tap and not from ignored ones.
            lastClickTime = SystemClock.elapsedRealtime()
        }
        // Both branches set the background, so a recycled view never keeps a border from an
        // earlier model.
        if (model.selected) {
            imageView.background = ContextCompat.getDrawable(imageView.context, R.drawable.image_selected_border)
        } else {
            imageView.setBackgroundResource(android.R.color.transparent)
        }
        // With an empty or missing URL, the burger drawable is shown instead of loading an image.
        if (model.imageUrl.isNotNullAndNotEmpty()) {
            ImageRequestBuilder(imageView, model.imageUrl)
                .setPlaceholder(R.drawable.ic_burger)
                .setRadius(5f)
                .loadWithState()
        } else {
            imageView.setImageResource(R.drawable.ic_burger)
        }
    }
}
