/*
 * Binds one user-info row: it loads the icon from the widget's image URL and fills two text views
 * with styled spans.
 */
package `in`.calteria.store.storeUtil

import app.images.ImageLoadRequest
import json.adapters.WidgetModel

import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.UserInfoItemWidget

import widget.WidgetCallback

import com.calteria.user.databinding.TextPairBinding

import home.viewholders.BaseWidgetViewHolder

class UserInfoItemVH(private val binding: TextPairBinding) : BaseWidgetViewHolder(binding.root) {
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // Any model other than UserInfoItemWidget throws ClassCastException here.
        model as UserInfoItemWidget
        with(model) {
            ImageLoadRequest.ImageRequestBuilder(
                binding.ivIcon,
                imageUrl
            ).loadWithState()

            binding.subtitleText.run {
                // The widget's title goes into the view named subtitleText.
                text = title.text.spannedText(title.span)
            }

            binding.titleText.run {
                // inlineSubtitle goes into the view named titleText.
                text = inlineSubtitle.text.spannedText(inlineSubtitle.span)
            }
        }
    }
}
