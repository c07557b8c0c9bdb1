/*
 * Shows an age alert message with a consent checkbox and a details action, and reports user
 * actions through the supplied WidgetCallback. The binding is created in onFinishInflate, and
 * bindData then fills the text and colour, sets the checkbox state and wires both listeners. Load
 * tracing starts when the view is constructed and stops at the end of bindData.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.rxview.clicks
import app.scheduler.MainScheduler
import app.ui.binding.AgeAlertBinding
import hd.AgeAlertData
import `in`.core.AgeAlertConsentSelectionChanged
import `in`.core.AgeAlertShowDetailsClicked
import `in`.calteria.checkout.pojo.ActionStringConstants
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.util.performance.WidgetPerformanceLogger
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.WidgetCallback

class AgeAlert @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: AgeAlertBinding? = null

    /**
     * Throws if read before onFinishInflate has run, so bindData must only be called on a view
     * inflated from XML.
     */
    val binding: AgeAlertBinding
        get() = _binding!!

    private val performanceLogger = WidgetPerformanceLogger("age_alert_widget")

    init {
        performanceLogger.startWidgetLoadTracing()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = AgeAlertBinding.bind(this)
    }

    /**
     * The isPressed check also filters out the programmatic isChecked assignment made in bindData.
     */
    private fun onAgeConsentChanged(
        widgetCallback: WidgetCallback, compoundButton: CompoundButton, isChecked: Boolean
    ) {
        // Only user-initiated changes are reported
        if(compoundButton.isPressed) {
            widgetCallback.onClick(
                AgeAlertConsentSelectionChanged(
                    isChecked,
                    ActionStringConstants.UPDATE_AGE_CONSENT.value
                )
            )
        }
    }

    fun bindData(data: AgeAlertData, widgetCallback: WidgetCallback) {
        with(binding) {
            messageText.text = data.getConsensualText()
            messageText.setTextColor(parseColorSafe(data.getConsensualTextColor(), "#E24C4B"))
            // Set before the new listener is attached; because the button is not pressed during
            // this assignment, no consent event is sent for it.
            checkBox.isChecked = data.ageConsentProvided()
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onAgeConsentChanged(widgetCallback, buttonView, isChecked)
            }
            actionText.text = data.buttonText()
            // Debounce emits a tap only after 400 ms without further taps, so a burst of taps
            // sends one event. It emits off the main thread, so observeOn moves the callback back
            // onto it.
            actionText.clicks()
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe(
                    {
                        widgetCallback.onClick(
                            AgeAlertShowDetailsClicked(
                                data.title(),
                                data.subtitle(),
                            )
                        )
                    },
                    { Timber.e(it) }
                )
        }
        performanceLogger.stopWidgetTracing(binding.alertLayout)
    }
}
