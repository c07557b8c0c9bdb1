/*
 * Blocks the flow until the user confirms their age: a checkbox enables a confirm button, and
 * tapping that button reports the current consent state. bindData fills the title, subtitle,
 * warning and label texts, restores the saved consent into ageConfirmed and the checkbox, and then
 * attaches the change listener. The ageConfirmed field is shared by the checkbox listener and the
 * button's click subscription, so the event always carries the latest state.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.rxview.clicks
import app.scheduler.MainScheduler
import app.ui.binding.AgeConsentBinding
import `in`.core.checkout.model.AgeConsentBlockerData
import `in`.core.AgeConsentConfirmButtonClicked
import `in`.calteria.checkout.pojo.ActionStringConstants
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setBackground
import `in`.calteria.extensions.showWhenDataIsAvailable
import com.calteria.user.R
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.WidgetCallback

class AgeConsentBlockerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var _binding: AgeConsentBinding? = null

    /**
     * Throws if read before onFinishInflate has bound the layout.
     */
    val binding: AgeConsentBinding
        get() = _binding!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = AgeConsentBinding.bind(this)
    }

    private fun onConfirmChanged(
        compoundButton: CompoundButton, isChecked: Boolean, widgetCallback: WidgetCallback
    ) {
        ageConfirmed = isChecked
        updateConfirmButton(isChecked, widgetCallback)
    }

    /**
     * Written by bindData and by every checkbox change, and read only when a confirm click is
     * delivered.
     */
    private var ageConfirmed = false

    /**
     * The button is enabled and activated only while consent is checked, so a click can only come
     * through when confirm is true. Each call also subscribes to the button's clicks with a 400 ms
     * debounce.
     */
    private fun updateConfirmButton(confirm: Boolean, widgetCallback: WidgetCallback) {
        binding.textView1.isActivated = confirm
        binding.textView1.isEnabled = confirm
        binding.textView1.clicks()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(MainScheduler.mainSchedulerInstance())
            .subscribe(
                {
                    // Reads ageConfirmed at delivery time rather than the confirm argument, so the
                    // value reflects the checkbox state after the debounce.
                    widgetCallback.onClick(
                        AgeConsentConfirmButtonClicked(ActionStringConstants.UPDATE_AGE_CONSENT.value,
                            ageConfirmed)
                    )
                }, { Timber.e(it) }
            )
    }

    fun bindData(data: AgeConsentBlockerData, widgetCallback: WidgetCallback) {
        with(binding) {
            textView3.showWhenDataIsAvailable(data.title(), null)
            textView2.showWhenDataIsAvailable(data.subtitle(), null)
            textView4.showWhenDataIsAvailable(data.getWarningDataObj().getWarning(), null)

            textView4.setTextColor(parseColorSafe(data.getWarningDataObj().textColor(), "#E24C4B"))
            // R.drawable.age_consent_warning_background: background drawable resource id
            textView4.setBackground(R.drawable.age_consent_warning_background, data.getWarningDataObj().backgroundColor(), "#FFE9E9")

            checkboxLabel.showWhenDataIsAvailable(data.getConsensualTextField(), null)
            ageConfirmed = data.isAgeConsentProvided()
            textView1.showWhenDataIsAvailable(data.buttonText(), "Confirm Age")
            updateConfirmButton(ageConfirmed, widgetCallback)
            // The listener is removed first so that restoring the saved state does not run
            // onConfirmChanged or add another click subscription.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = ageConfirmed
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onConfirmChanged(buttonView, isChecked, widgetCallback)
            }
            // Always hidden, so confirmation goes only through the confirm button (textView1).
            declarationTrigger.visibility = View.GONE
        }
    }
}
