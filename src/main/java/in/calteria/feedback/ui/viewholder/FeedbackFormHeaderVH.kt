/*
 * Fills a feedback form header from its model's title, subtitle and image URL, each of which
 * drives one view. A view is filled and shown when its value is non-empty and set to GONE
 * otherwise. bind casts the model and delegates to setupUI, which calls loadImage only for a
 * non-empty URL.
 */
package `in`.calteria.feedback.ui.viewholder

import android.text.TextUtils
import json.adapters.WidgetModel
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.images.ImageLoadRequest
import com.calteria.obvetec.R
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.feedback.model.FeedbackFormHeader
import widget.WidgetCallback

class FeedbackFormHeaderVH(itemView: View) : BaseWidgetViewHolder(itemView){

  private val titleTextView: TextView? = itemView.findViewById<View>(R.id.titleTextView) as? TextView
  private val subtitleTextView: TextView? = itemView.findViewById<View>(R.id.subtitleTextView) as? TextView
  private val image: ImageView? = itemView.findViewById<View>(com.visa.R.id.image) as? ImageView

  private fun loadImage(url: String) {
    // Nothing is requested when the layout has no ImageView; otherwise the image loads with a
    // placeholder drawable and a 6f corner radius.
    image?.let {
      ImageLoadRequest.ImageRequestBuilder(it, url)
        .setPlaceholder(R.drawable.ic_thunder)
        .setRadius(6f)
        .loadWithState()
    }
  }

  private fun setupUI(model: FeedbackFormHeader) {
    val data = model.data

    // TextUtils.isEmpty is true for both null and an empty string, so either one hides the title.
    if (!TextUtils.isEmpty(data.title)) {
      titleTextView?.text = data.title
      titleTextView?.visibility = View.VISIBLE
    } else {
      titleTextView?.visibility = View.GONE
    }

    if (!TextUtils.isEmpty(data.subTitle)) {
      subtitleTextView?.text = data.subTitle
      subtitleTextView?.visibility = View.VISIBLE
    } else {
      subtitleTextView?.visibility = View.GONE
    }

    if (!TextUtils.isEmpty(data.imageUrl)) {
      loadImage(data.imageUrl)
      image?.visibility = View.VISIBLE
    } else {
      image?.visibility = View.GONE
    }
  }

  override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
    // Any model other than FeedbackFormHeader makes this cast throw.
    model as FeedbackFormHeader
    setupUI(model)
  }
}
