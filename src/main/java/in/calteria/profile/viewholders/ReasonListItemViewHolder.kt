/*
 * Binds an account settings item to its row: the title and an optional subtitle as spanned text,
 * and an optional left icon. A click on the row reports the title as the chosen reason and logs an
 * analytics event.
 */
package `in`.calteria.profile.viewholders

import androidx.viewbinding.ViewBinding
import app.images.ImageLoadRequest
import com.calteria.user.databinding.AccountSettingsItemBinding
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailableExtended
import `in`.calteria.extensions.spannedText
import `in`.calteria.profile.accountSettingsPage.model.AccountSettingsItem
import `in`.calteria.profile.adapters.AdapterCallback
import `in`.calteria.profile.adapters.ReasonClickedAction

class ReasonListItemViewHolder(private val viewBinding: ViewBinding) :
    BaseViewHolder<AccountSettingsItem>(viewBinding.root) {

    override fun bind(data: AccountSettingsItem, adapterCallback: AdapterCallback) {
        // Smart cast: the constructor accepts any ViewBinding, so this throws ClassCastException
        // unless the factory passed an AccountSettingsItemBinding.
        viewBinding as AccountSettingsItemBinding
        viewBinding.contentLayout.setOnClickListener(null)
        viewBinding.contentLayout.setOnClickListener {
            // The reason is identified by its title text, which is sent both to the widget
            // callback and as the "reason" analytics parameter.
            adapterCallback.onClickWidget(ReasonClickedAction(data.title.text))
            adapterCallback.logAnalytics(
                "deletion_reason_selected",
                mapOf("reason" to data.title.text)
            )
        }

        val titleTextData = data.title.text.spannedText(data.title.span)
        viewBinding.listTitleTv.text = titleTextData
        // The subtitle may be absent, so its text and span are read with safe calls before being
        // passed to the extension.
        viewBinding.listSubtitleTv.showWhenDataIsAvailableExtended(
            data.subtitle?.text.spannedText(data.subtitle?.span)
        )
        // Visibility is set in both branches so that a recycled row never keeps the icon state of
        // an earlier item.
        if(data.iconLeft == null) {
            viewBinding.iconLeftIv.setVisibility(false)
        } else {
            viewBinding.iconLeftIv.setVisibility(true)
            ImageLoadRequest.ImageRequestBuilder(viewBinding.iconLeftIv,data.iconLeft).loadWithState()
        }
    }
}
