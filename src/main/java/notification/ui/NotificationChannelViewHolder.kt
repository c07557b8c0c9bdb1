/*
 * Binds a NotificationChannelDetails model to a switch row. subtitleText shows the channel title
 * and titleText the description, each with its size and colour spans, and the toggle shows the
 * model's checked state. Toggling sends a ToggleNotificationAction through the WidgetCallback. The
 * model's isSwitchToggledByUserValue flag keeps a programmatic flip-back from sending a second
 * action.
 */
package notification.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import app.ui.binding.SwitchTextBinding
import com.calteria.utils.applyColorSpan
import com.calteria.utils.applyTextSize
import home.viewholders.BaseWidgetViewHolder
import `in`.core.ToggleNotificationAction
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.notification.models.NotificationChannelDetails
import json.adapters.WidgetModel
import widget.WidgetCallback

class NotificationChannelViewHolder(view: View) : BaseWidgetViewHolder(view) {

    private val binding: SwitchTextBinding = SwitchTextBinding.bind(itemView)

    fun bindChannel(
        model: NotificationChannelDetails,
        widgetCallback: WidgetCallback
    ) = binding.run {
        subtitleText.showWhenDataIsAvailable(
            model.notificationChannelTitle.text
        )

        // Each span is applied in two passes. The span helpers work on a plain String, so
        // withSpansOf merges their spans back onto the current text, keeping spans from earlier
        // passes instead of dropping them.
        model.notificationChannelTitle.span.forEach { span ->
            subtitleText.text = withSpansOf(subtitleText.text, subtitleText.text.toString().applyTextSize(
                span.startSpan, span.endSpan, span.fontSize
            ))

            subtitleText.text = withSpansOf(subtitleText.text, subtitleText.text.toString().applyColorSpan(
                span.startSpan, span.endSpan, span.spanColor
            ))
        }

        titleText.showWhenDataIsAvailable(
            model.notificationChannelDescription.text
        )

        model.notificationChannelDescription.span.forEach { span ->
            titleText.text = withSpansOf(titleText.text, titleText.text.toString().applyTextSize(
                span.startSpan, span.endSpan, span.fontSize
            ))
            titleText.text = withSpansOf(titleText.text, titleText.text.toString().applyColorSpan(
                span.startSpan, span.endSpan, span.spanColor
            ))
        }

        // The old listener is cleared first, so setting the state on a recycled row does not fire
        // handleToggle.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = model.notificationCheckedState()
        toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            handleToggle(model, widgetCallback, this, buttonView, isChecked)
        }
    }

    private fun handleToggle(
        model: NotificationChannelDetails,
        widgetCallback: WidgetCallback,
        binding: SwitchTextBinding,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        if (model.isSwitchToggledByUser()) {
            widgetCallback.onClick(
                ToggleNotificationAction(
                    model.identifierName,
                    model.title.text,
                    model.description.text,
                    isChecked
                )
            ) {
                // The flag is cleared before the switch is flipped back, so the listener call that
                // this flip causes already sees the flag as false.
                model.isSwitchToggledByUserValue = false
                binding.toggle.isChecked = !isChecked
            }
        } else {
            // A change that isSwitchToggledByUser() does not count sends nothing; it only sets the
            // flag again for the next tap.
            model.isSwitchToggledByUserValue = true
        }
    }

    /**
     * Copies every span of styled onto a copy of current at the same offsets. Both texts hold the
     * same characters here, because styled is built from current.toString().
     */
    private fun withSpansOf(current: CharSequence, styled: CharSequence): CharSequence {
        val merged = SpannableStringBuilder(current)
        if (styled is Spanned) TextUtils.copySpansFrom(styled, 0, styled.length, null, merged, 0)
        return merged
    }

    /**
     * A model of any other WidgetModel type makes this cast throw ClassCastException.
     */
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindChannel(model as NotificationChannelDetails, widgetCallback)
    }
}
