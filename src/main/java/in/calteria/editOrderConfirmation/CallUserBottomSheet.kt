/*
 * Builds the content view for an edit-order action dialog from an EditOrderActionDialogInfo. It
 * fills a list-row layout with texts and an optional icon, and routes the row's clicks to a
 * caller-supplied Callbacks. getView keeps no state, so each call inflates a new view.
 */
package `in`.calteria.editOrderConfirmation

import com.calteria.user.R
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.ListRowBinding
import com.calteria.pojo.EditOrderActionDialogInfo
import app.images.ImageLoadRequest.ImageRequestBuilder

class CallUserBottomSheet {

    fun getView(
        inflater: LayoutInflater,
        dialogInfo: EditOrderActionDialogInfo,
        callbacks: Callbacks?,
    ): View {
        // The row is inflated with no parent and is not attached, so the caller must place the
        // returned root.
        return ListRowBinding.inflate(inflater, null, false).apply {
            // The icon loads only when iconUrl is non-null; otherwise badgeIcon keeps whatever the
            // layout gives it.
            dialogInfo.iconUrl?.let {
                badgeIcon.let { imageView ->
                    with(
                        ImageRequestBuilder(imageView, it)
                            .setPlaceholder(R.drawable.ic_full_placeholder)
                    ) {
                        loadWithState()
                    }
                }
            }
            // Callbacks may be null, and then every click listener set here does nothing.
            iconView.setOnClickListener { callbacks?.onBackPressed() }
            titleText.text = dialogInfo.title ?: ""
            labelView.text = dialogInfo.desc ?: ""
            // The subtitle shows only when orderId is present; for example, a null orderId hides
            // it and sets its text to empty.
            if (dialogInfo.orderId == null)
                subtitleText.isVisible = false
            else
                subtitleText.isVisible = true
            subtitleText.text = dialogInfo.orderId ?: ""
            valueText.text = dialogInfo.negativeActionText ?: ""
            captionText.text = dialogInfo.positiveActionText ?: ""
            captionText.setOnClickListener {
                callbacks?.onPositiveButtonClicked()
            }
            valueText.setOnClickListener {
                callbacks?.onNegativeButtonClicked()
            }
        }.root
    }

    interface Callbacks {
        fun onBackPressed()
        fun onPositiveButtonClicked()
        fun onNegativeButtonClicked()
    }
}
