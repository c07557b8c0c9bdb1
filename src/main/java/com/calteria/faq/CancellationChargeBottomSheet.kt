/*
 * Builds a cancellation-charge action sheet view from server popup data and routes its button taps
 * to a Callbacks implementation. Each getView call inflates a fresh layout and replaces the stored
 * binding.
 */
package com.calteria.faq

import com.calteria.user.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.images.ImageLoadRequest
import app.ui.binding.ActionSheetBinding
import com.calteria.faq.http.FaqOptionsResponse

class CancellationChargeBottomSheet {

  private lateinit var binding: ActionSheetBinding

  fun getView(
    inflater: LayoutInflater,
    context: Context,
    extraPopUpData: FaqOptionsResponse.FaqOptionsData.ExtraPopUpData,
    callbacks: Callbacks
  ): View {
    // The layout is inflated with no parent, so the caller must attach the returned root view
    // itself.
    binding = ActionSheetBinding.inflate(inflater, null, false)
    binding.errorImageView.let {
      ImageLoadRequest.ImageRequestBuilder(it, extraPopUpData.imageUrl)
        .setPlaceholder(R.drawable.redo_icon)
        .loadWithState()
    }
    // A null field falls back to a fixed string resource; title fills subtitleText and infoText
    // fills titleText.
    binding.subtitleText.text = extraPopUpData.title ?: context.getString(R.string.minimum_charge)
    binding.titleText.text = extraPopUpData.infoText ?: context.getString(R.string.cancellation_fee_desc_concat_text)
    binding.secondaryButton.text = extraPopUpData.negativeActionButtonText ?: context.getString(R.string.cancel_the_task)
    binding.primaryButton.text = extraPopUpData.positiveActionButtonText ?: context.getString(R.string.keep_the_task)
    // The secondary and close buttons both report onDismissClicked, so the callback cannot tell
    // them apart.
    binding.secondaryButton.setOnClickListener { callbacks.onDismissClicked() }
    binding.primaryButton.setOnClickListener { callbacks.onPositiveButtonClicked() }
    binding.closeButton.setOnClickListener {
      callbacks.onDismissClicked()
    }

    return binding.root
  }

  interface Callbacks {

    fun onPositiveButtonClicked()

    fun onDismissClicked()
  }
}
