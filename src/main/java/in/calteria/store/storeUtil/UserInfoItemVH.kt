package `in`.calteria.store.storeUtil

import app.images.ImageLoadRequest

import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.UserInfoItemWidget

import widget.WidgetCallback

import app.ui.binding.TextPairBinding

import home.viewholders.BaseWidgetViewHolder

class UserInfoItemVH(private val binding: TextPairBinding) : BaseWidgetViewHolder<UserInfoItemWidget>(binding.root) {
    override fun bind(model: UserInfoItemWidget, widgetCallback: WidgetCallback) {
        with(model) {
            ImageLoadRequest.ImageRequestBuilder(
                binding.ivIcon,
                imageUrl
            ).loadWithState()

            // The widget's title goes into subtitleText and inlineSubtitle into titleText.
            // Swapping them flips the text in the layout.
            binding.subtitleText.run {
                text = title.text.spannedText(title.span)
            }

            binding.titleText.run {
                text = inlineSubtitle.text.spannedText(inlineSubtitle.span)
            }
        }
    }
}
