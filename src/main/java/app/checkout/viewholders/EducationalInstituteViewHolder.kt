/*
 * Renders the educational institute confirmation blocker: three spanned texts, a consent checkbox
 * and a button that is enabled only while the box is checked. The checkbox state lives in the
 * model's isCbChecked, so render restores it on rebind and the change listener writes each toggle
 * back. Presses on the enabled button go through a debounced listener that forwards the model's
 * action to the callback, and each render also logs an analytics event.
 */
package app.checkout.viewholders

import com.calteria.user.R
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.EducationalInstituteConfirmationBlocker
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.EducationalInstituteCheckBoxAction
import json.adapters.WidgetModel
import widget.WidgetCallback

class EducationalInstituteViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.tvEduInstituteTitle)
    val subtitleView: TextView = itemView.findViewById(R.id.tvEduInstituteSubtitle)
    val warningView: TextView = itemView.findViewById(R.id.tvEduInstituteWarning)
    val checkBox: CheckBox = itemView.findViewById(R.id.cbEduInstitute)
    val button: Button = itemView.findViewById(R.id.btnEduInstitute)

    /**
     * Ignores a click that comes less than intervalMs after the last accepted one; with 400 ms, a
     * click accepted at 10,000 ms blocks one at 10,300 and lets one at 10,450 through.
     */
    private class DebouncedClickListener(
        private val intervalMs: Long,
        private val widgetCallback: WidgetCallback,
        private val blocker: EducationalInstituteConfirmationBlocker
    ) : View.OnClickListener {
        // Starts at 0, so the first click passes once elapsedRealtime exceeds the interval; each
        // bind creates a new listener, so this stamp starts over on rebind.
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            if ((SystemClock.elapsedRealtime() - lastClickTime) < intervalMs) return
            blocker.data.action.let{
                widgetCallback.onItemClicked(it)
            }
            // Stamped after the callback returns, so the interval is measured from the end of
            // handling rather than from the tap.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        render(model as EducationalInstituteConfirmationBlocker, widgetCallback)
    }

    fun render(model: EducationalInstituteConfirmationBlocker, widgetCallback: WidgetCallback) {
        titleView.text = spannedText(model.data.title.text, model.data.title.span, titleView.context)
        subtitleView.text =
            spannedText(model.data.subtitle.text, model.data.subtitle.span, subtitleView.context)
        warningView.text = spannedText(model.data.warningData.text, model.data.warningData.span, warningView.context)
        // isCbChecked is nullable. Null is treated as unchecked and leaves the button disabled.
        checkBox.setOnCheckedChangeListener(null)
        // The old listener was removed just above, so setting isChecked here cannot call a
        // listener still tied to an earlier model, which would write to that model and send a
        // click.
        if(model.data.isCbChecked == true){
            button.grayOutAndDisableViewGroup(false)
            button.setOnClickListener(DebouncedClickListener(400L, widgetCallback, model))
            checkBox.isChecked = true
        }else{
            checkBox.isChecked = false
            button.grayOutAndDisableViewGroup(true)
        }
        // Attached only after the initial state is applied, so the checkbox setup during render
        // does not reach onEducationalCheckChanged.
        checkBox.setOnCheckedChangeListener { compoundButton, b ->
            onEducationalCheckChanged(model, widgetCallback, this, compoundButton, b)
        }
        checkBox.text = spannedText(model.data.consensualText.text, model.data.consensualText.span)
        button.text = model.data.buttonText

        widgetCallback.logAnalytics(
            AnalyticsEvent.AGE_VERIFICATION_ERROR_API_BLOCKER_LOAD.value, model.eventMeta
        )
    }

    companion object {
        /**
         * Keeps model, callback and button in step with a toggle: it stores b in isCbChecked,
         * reports an EducationalInstituteCheckBoxAction, greys the button out when unchecked, and
         * attaches a fresh debounced listener when checked or removes the listener when unchecked.
         */
        private fun onEducationalCheckChanged(
            model: EducationalInstituteConfirmationBlocker,
            widgetCallback: WidgetCallback,
            holder: EducationalInstituteViewHolder,
            compoundButton: CompoundButton,
            b: Boolean
        ) {
            model.data.isCbChecked = b
            widgetCallback.onItemClicked(EducationalInstituteCheckBoxAction(eduCheckbox = b))
            holder.button.grayOutAndDisableViewGroup(!b)
            if (b) {
                holder.button.setOnClickListener(
                    DebouncedClickListener(
                        400L, widgetCallback, model
                    )
                )
            } else holder.button.setOnClickListener(null)
        }
    }
}
