/*
 * Shows the app-rating header widget's title, subtitle and image, hiding each view whose text or
 * URL is null or empty. bind() casts the model to AppRatingHeader, and setupUI() fills each view
 * separately, so a missing field hides only its own view and leaves the others unchanged.
 */
package `in`.calteria.feedback.ui.viewholder

import com.calteria.user.R
import json.adapters.WidgetModel
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.images.ImageLoadRequest.ImageRequestBuilder
import home.viewholders.BaseWidgetViewHolder
import widget.WidgetCallback
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.feedback.model.AppRatingHeader

class AppRatingHeaderVH(itemView: View) : BaseWidgetViewHolder(itemView) {
    private val titleTextView: TextView? = itemView.findViewById<View>(R.id.tv_title) as? TextView
    private val subtitleTextView: TextView? = itemView.findViewById<View>(R.id.tv_sub_title) as? TextView

    /**
     * This id comes from another module's R class, not this module's, so the layout has to use
     * that module's id for the view to be found.
     */
    private val image: ImageView? = itemView.findViewById<View>(com.visa.R.id.image) as? ImageView

    private fun loadImage(url: String) {
        image?.let {
            // Requests the image with a 6f corner radius and a placeholder drawable taken from
            // another module's resources. The actual loading is left to loadWithState().
            ImageRequestBuilder(imageView = it, url)
                .setPlaceholder(com.calteria.obvetec.R.drawable.ic_thunder)
                .setRadius(6f)
                .loadWithState()
        }
    }

    private fun setupUI(widget: AppRatingHeader) {
        val data = widget.data
        if (data.title.isNotNullAndNotEmpty()) {
            titleTextView?.text = data.title
            titleTextView?.visibility = View.VISIBLE
        } else {
            titleTextView?.visibility = View.GONE
        }

        if (data.subTitle.isNotNullAndNotEmpty()) {
            subtitleTextView?.text = data.subTitle
            subtitleTextView?.visibility = View.VISIBLE
        } else {
            subtitleTextView?.visibility = View.GONE
        }

        if (data.imageUrl.isNotNullAndNotEmpty()) {
            loadImage(data.imageUrl)
            image?.visibility = View.VISIBLE
        } else {
            image?.visibility = View.GONE
        }
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as AppRatingHeader
        setupUI(model)
    }
}
