/*
 * Binds a widget that shows two texts, an optional image and a rounded outline with a green
 * stroke, and it logs a widget_viewed analytics event each time bind runs. bind casts the model,
 * fills the texts and the image, calls setWidgetCornerRadius with the styling value, then reports
 * the adapter position through the callback.
 */
package `in`.calteria.revampedtasktracking.viewholder

import com.calteria.user.R
import json.adapters.WidgetModel
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.FrameImageTextsBinding
import com.calteria.utils.dpToPx
import app.images.ImageLoadRequest.ImageRequestBuilder
import `in`.calteria.extensions.showWhenDataIsAvailableExtended
import `in`.calteria.revampedtasktracking.analytics.TaskTrackingPageAnalytics
import `in`.calteria.revampedtasktracking.interfaces.PartnerUnassignedWidgetInfo
import widget.WidgetCallback

class PartnerUnassignedVH(itemView: View) : TrackOrderBaseViewHolder<PartnerUnassignedWidgetInfo>(itemView) {
    private lateinit var shape: GradientDrawable

    companion object {
        const val DEFAULT_CORNER_RADIUS = 16
        /**
         * Converted with dpToPx, so the stroke is 1dp wide and not 1px.
         */
        const val STROKE_WIDTH_PX = 1
        const val LAYOUT: Int = R.layout.frame_image_texts
    }

    val binding = FrameImageTextsBinding.bind(itemView)

    private fun setWidgetCornerRadius(cornerRadius: Float?) {
        // The outline is built only once per view. Once linearOuter holds a GradientDrawable,
        // later binds return early, and a different roundedCorners value is not applied to that
        // view.
        if (binding.linearOuter.background != null && (binding.linearOuter.background is GradientDrawable)) { return } else {
            shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            shape.setStroke(
                itemView.context.dpToPx(STROKE_WIDTH_PX),
                ContextCompat.getColor(itemView.context, R.color.green_0BBB19)
            )
            shape.cornerRadius =
                (itemView.context.dpToPx(cornerRadius?.toInt() ?: DEFAULT_CORNER_RADIUS)).toFloat()
            binding.linearOuter.background = shape
        }
    }

    override fun getAnimationLayout(): View {
        return binding.root
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // Throws ClassCastException if the adapter passes any other model type.
        model as PartnerUnassignedWidgetInfo
        binding.viewAllText.showWhenDataIsAvailableExtended(model.title())
        binding.titleText.showWhenDataIsAvailableExtended(model.subtitle())

        // True for a null URL or an empty one, so the image is loaded and shown only for a
        // non-empty URL.
        if (model.imageUrl()?.isEmpty() != false) {
            binding.image.setVisibility(View.GONE)
        } else {
            binding.image.setVisibility(View.VISIBLE)
            ImageRequestBuilder(binding.image, model.imageUrl()).loadWithState()
        }

        setWidgetCornerRadius(model.styling().roundedCorners)
        // Runs on every bind, so a holder that is scrolled back into view logs again, using its
        // layoutPosition at that moment.
        widgetCallback.logAnalytics(
            "widget_viewed",
            TaskTrackingPageAnalytics.INSTANCE.addWidgetViewedProps(model.id, model.viewTypeForBaseAdapter, layoutPosition, model.eventMeta)
        )
    }
}
