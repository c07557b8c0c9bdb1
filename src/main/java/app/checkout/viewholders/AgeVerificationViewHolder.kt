/*
 * Shows an age-verification prompt. The title and subtitle get styled text, the button gets its
 * label and a tap handler that sends the model's action to the callback, and the icon is loaded
 * from the model's URL. bind casts the generic model and delegates to bindAgeVerification.
 */
package app.checkout.viewholders

import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.images.ImageLoadRequest.ImageRequestBuilder
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.AgeVerificationBlocker
import com.calteria.user.R
import `in`.calteria.extensions.spannedText
import json.adapters.WidgetModel
import widget.WidgetCallback

class AgeVerificationViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    /**
     * These lookups run once at construction, so the inflated layout must contain all four ids or
     * these non-null properties fail when the holder is created.
     */
    val titleText: TextView = itemView.findViewById(R.id.tvAgeVerifyStartTitle)

    val subtitleText: TextView = itemView.findViewById(R.id.tvAgeVerifyStartSubtitle)

    val iconView: ImageView = itemView.findViewById(R.id.ivAgeVerifyStartIcon)

    val actionButton: Button = itemView.findViewById(R.id.btnAgeVerifyStart)

    fun bindAgeVerification(model: AgeVerificationBlocker, widgetCallback: WidgetCallback) {

        // spannedText combines the raw text with its span data and needs the view's context to
        // resolve styling.
        titleText.text = spannedText(model.data.title.text, model.data.title.span, titleText.context)

        subtitleText.text = spannedText(model.data.subtitle.text, model.data.subtitle.span, subtitleText.context)

        actionButton.text = model.data.buttonText

        // Each bind installs a new listener that replaces the old one, so lastClickTime restarts
        // at 0 for every newly bound model.
        actionButton.setOnClickListener(object : View.OnClickListener {

            var lastClickTime = 0L

            override fun onClick(view: View) {
                // Ignore taps that come within 400 ms of the last handled one
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                    return
                }

                widgetCallback.onItemClicked(model.data.action)

                // The time is taken after the callback returns. For example, with a tap handled at
                // 1000 ms, a tap at 1300 ms is dropped and one at 1450 ms goes through.
                lastClickTime = SystemClock.elapsedRealtime()
            }

        })

        ImageRequestBuilder(iconView, model.data.iconUrl).loadWithState()

    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindAgeVerification(model as AgeVerificationBlocker, widgetCallback)
    }
}
