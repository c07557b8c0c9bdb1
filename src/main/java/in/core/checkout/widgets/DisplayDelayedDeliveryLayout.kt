/*
 * Shows two radio-style delivery choices at checkout, deliver now (firstSection) and deliver later
 * (secondSection), filled from a DeliveryOptionsProvider. After inflation, onFinishInflate binds
 * the views; render then marks the selected option, sends actions to the WidgetCallback, and binds
 * each option's text and click handling. Deliver-now can fetch an ETA asynchronously through the
 * callback, showing a shimmer until the result is posted back. Deliver-later can show a
 * config-driven tooltip limited by counters stored in AppPreferences. Disabled options show their
 * own tooltip on tap, and both tooltip kinds share one lazily created PopupDialog.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.rxview.clicks
import app.scheduler.MainScheduler
import app.ui.binding.DelayedDeliveryBinding
import app.ui.binding.RadioOptionBinding2
import com.calteria.activities.ChatApplication
import com.calteria.pojo.globalconfig.DelayedDeliveryOptionsToolTip
import com.calteria.preferences.ConfigPreferences
import com.calteria.user.R
import com.calteria.utils.AppPreferences
import com.calteria.utils.ViewUtils
import delivery.DeliveryOptionsProvider
import tooltip.DisabledTooltipInfo
import eta.EtaApiCallback
import eta.EtaFetcher
import delivery.InstantDeliveryOption
import delivery.ScheduledDeliveryOption
import eta.EtaInfoValidator
import `in`.core.SetDeliverLaterAction
import `in`.core.SetDeliverLaterAndCallCheckoutApiAction
import `in`.core.SetEtaText
import `in`.core.checkout.model.EtaApiResponse
import `in`.core.checkout.model.EtaData
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.ToolTipType
import `in`.calteria.util.performance.WidgetPerformanceLogger
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.WidgetCallback

class DisplayDelayedDeliveryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created on the first tooltip. Both tooltip methods reuse this one dialog, so each call
     * replaces its content view and data before showing it.
     */
    private val popupDialog: PopupDialog by fastLazy { PopupDialog(context) }
    /**
     * The backing fields stay null until onFinishInflate runs. The public getters below use !!, so
     * reading them before inflation finishes throws NullPointerException.
     */
    private var _binding: DelayedDeliveryBinding? = null
    private var _deliverNowBinding: RadioOptionBinding2? = null
    private var _deliverLaterBinding: RadioOptionBinding2? = null
    /**
     * Tracing starts in init and stops at the end of render, so the measured span runs from
     * construction to the first completed render.
     */
    private val performanceLogger = WidgetPerformanceLogger("delivery_options_widget")

    val binding: DelayedDeliveryBinding
        get() = _binding!!

    val deliverLaterBinding: RadioOptionBinding2
        get() = _deliverLaterBinding!!

    val deliverNowBinding: RadioOptionBinding2
        get() = _deliverNowBinding!!

    /**
     * Starting here means the measured time includes inflation and binding, not just render.
     */
    init {
        performanceLogger.startWidgetLoadTracing()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = DelayedDeliveryBinding.bind(this)
        // Each option section is itself a RadioOptionBinding2, bound from the root view of the
        // section included in the outer binding.
        _deliverNowBinding = RadioOptionBinding2.bind(binding.firstSection.root)
        _deliverLaterBinding = RadioOptionBinding2.bind(binding.secondSection.root)
    }


    /**
     * ChatApplication.isNotificationsEnabled serves here as a process-wide marker for the first
     * display in this app session. The first call increments the total-session counter and resets
     * the per-session view count to 1; later calls only increment the view count. The counters
     * change even when no tooltip config exists. Example: with visibilityInTotalUserSession 3 and
     * visibilityPerUserSession 2, the tooltip shows on the first two views of sessions one to
     * three. The third view in a session makes the count 3, which exceeds 2, so it is skipped.
     */
    fun maybeShowTooltip() {
        val appPreferences = AppPreferences.getInstance()
        if (!ChatApplication.isNotificationsEnabled) {
            ChatApplication.isNotificationsEnabled = true
            appPreferences.userCheckoutSessionDisplayingDdOptionsWidget = appPreferences.userCheckoutSessionDisplayingDdOptionsWidget + 1
            appPreferences.delayedDeliveryOptionsWidgetViewedCount = 1
        } else {
            appPreferences.delayedDeliveryOptionsWidgetViewedCount = appPreferences.delayedDeliveryOptionsWidgetViewedCount + 1
        }
        val toolTip = ConfigPreferences.getDelayedDeliveryOptionsToolTip()

        if (toolTip != null) {
            if (appPreferences.userCheckoutSessionDisplayingDdOptionsWidget <= toolTip.visibilityInTotalUserSession &&
                appPreferences.delayedDeliveryOptionsWidgetViewedCount <= toolTip.visibilityPerUserSession
            ) {
                // Posting on the divider delays the popup until after the current layout pass, so
                // the anchor has a measured position to show against.
                deliverLaterBinding.divider.post {
                     showDelayedTooltip( toolTip)
                }
            }
        }
    }

    /**
     * Steps run in order: log the impression, apply the checked state and backgrounds, dispatch
     * the current selection, bind both options, then stop performance tracing. Calling render
     * again reapplies everything and replaces the click listeners.
     */
    fun render(deliveryOptions: DeliveryOptionsProvider,widgetCallback: WidgetCallback) {

        // ftue_flag is true only on the first render in the process, because isInitialized is set
        // to true right after this call.
        logOptionShown(widgetCallback,deliveryOptions,!ChatApplication.isInitialized)
        ChatApplication.isInitialized = true
        if (deliveryOptions.isDeliverLaterSelected()) {
            deliverLaterBinding.radio.isChecked = true
            deliverLaterBinding.root.setBackgroundResource(R.drawable.delayed_delivery_btn_filled)
            deliverNowBinding.radio.isChecked = false
            deliverNowBinding.root.setBackgroundResource(R.drawable.bg_rect_8_cfcfd5)

        } else {
            deliverLaterBinding.radio.isChecked = false
            deliverLaterBinding.root.setBackgroundResource(R.drawable.bg_rect_8_cfcfd5)
            deliverNowBinding.radio.isChecked = true
            deliverNowBinding.root.setBackgroundResource(R.drawable.delayed_delivery_btn_filled)
        }

        // Sends the provider's current selection on every render, before either option dispatches
        // its ETA text.
        widgetCallback.onClick(SetDeliverLaterAction(deliveryOptions.isDeliverLaterSelected()))

        // Only the selected option dispatches SetEtaText during binding. Deliver-now may dispatch
        // again later, when its async ETA result arrives.
        bindDeliverNow(deliveryOptions.instantDeliveryOption(), !deliveryOptions.isDeliverLaterSelected(),widgetCallback)
        bindDeliverLater(deliveryOptions.scheduledDeliveryOption(),deliveryOptions.isDeliverLaterSelected(),widgetCallback)

        performanceLogger.stopWidgetTracing(binding.wrapperView)
    }



    /**
     * Logs an analytics event to track the loading of ETA values for the deliver-now option.
     * This function is used to monitor the success or failure of fetching ETA data for delivery options.
     *
     * @param widgetCallback The widget callback used for dispatching events and logging analytics.
     * @param data The ETA data object returned from the API, containing details about delivery timing.
     * @param status The status of the ETA load operation ("Success", "Failure", or other relevant status).
     *
     * Analytics event details:
     * - Event name: "cp_eta_load"
     * - Event properties:
     *   - "status": The status of the ETA load operation.
     *   - "eta": The ETA text exact value, or blank if data or value is null.
     */
    fun logEtaLoaded(widgetCallback: WidgetCallback, data: EtaData?, status: String) {
        val etaText = data?.etaExactText ?: ""

        widgetCallback.logAnalytics(
            "cp_eta_load", mapOf(
                "status" to status,
                "eta" to etaText
            )
        )
    }

    /**
     * Builds string-valued analytics properties. The fee comes from whichever option is selected,
     * and deliver_later_state_disabled is the inverse of the scheduled option's enabled flag.
     */
    fun logOptionShown(
        widgetCallback: WidgetCallback,
        data: DeliveryOptionsProvider,
        ftueFlag: Boolean
    ) {
        val properties = mutableMapOf<String, String>()

        properties["ftue_flag"] = if (ftueFlag) "true" else "false"
        properties["type_of_delivery_selected"] = if (data.isDeliverLaterSelected()) "DELAYED" else "NOW"
        properties["fee"] =
            if (data.isDeliverLaterSelected()) data.scheduledDeliveryOption().getFeeText().toString() else data.instantDeliveryOption().getFeeText().toString()
        properties["deliver_later_state_disabled"] =
            if (data.scheduledDeliveryOption().isEnabled()) "false" else "true"

        // DDD_ETA is added only when deliver-later is enabled and its subtitle is non-empty.
        // Example: an enabled option with subtitle "Tomorrow" adds DDD_ETA=Tomorrow, while a
        // disabled option omits the key.
        if (data.scheduledDeliveryOption().isEnabled() && data.scheduledDeliveryOption().subtitle().length>0) {
            properties["DDD_ETA"] = data.scheduledDeliveryOption().subtitle().toString()
        }

        widgetCallback.logAnalytics("delayed_delivery_v2_option_shown", properties)
    }


    fun bindDeliverLater(
        instantDeliveryOption: ScheduledDeliveryOption,
        isSelected: Boolean,
        widgetCallback: WidgetCallback
    ) {
        deliverLaterBinding.titleText.showWhenDataIsAvailable(instantDeliveryOption.title())
        deliverLaterBinding.valueText.showWhenDataIsAvailable(instantDeliveryOption.subtitle())
        deliverLaterBinding.labelText.showWhenDataIsAvailable(instantDeliveryOption.getFeeText())

        // The tooltip check runs only while deliver-later is enabled but not chosen, so each such
        // render advances the view counters in maybeShowTooltip.
        if (!isSelected && instantDeliveryOption.isEnabled()) {
            maybeShowTooltip()
        }
        if (isSelected) {
            // Clearing the listener makes a tap on the already chosen option do nothing.
            deliverLaterBinding.root.setOnClickListener(null)
            deliverLaterBinding.valueText.setTextColor("#02A367".parseColorSafe())
            widgetCallback.onClick(SetEtaText(instantDeliveryOption.subtitle().toString()))
        } else {
            deliverLaterBinding.valueText.setTextColor("#6F7588".parseColorSafe())
            // Tapping the unselected option first sets the ETA text from the subtitle, then asks
            // to switch and call the checkout API. If the option is disabled, it shows the
            // option's tooltip when one exists and dispatches nothing.
            deliverLaterBinding.root.setOnClickListener { v ->
                if (instantDeliveryOption.isEnabled()) {
                    //Set DeliverLater
                    widgetCallback.onClick(SetEtaText(instantDeliveryOption.subtitle().toString()))

                    widgetCallback.onClick(SetDeliverLaterAndCallCheckoutApiAction(true))

                } else {

                    val disabledTooltipInfo = instantDeliveryOption.getTooltip()
                    if (disabledTooltipInfo != null) {
                        showTooltipOnAnchor(true, disabledTooltipInfo)
                    }
                }
            }

        }
    }


    /**
     * The value text starts hidden. It is filled either from an ETA fetch or straight from the
     * subtitle, and the click wiring mirrors bindDeliverLater with the flag set to false.
     */
    fun bindDeliverNow(
        instantDeliveryOption: InstantDeliveryOption,
        isSelected: Boolean,
        widgetCallback: WidgetCallback
    ) {
        deliverNowBinding.titleText.showWhenDataIsAvailable(instantDeliveryOption.title())
        deliverNowBinding.labelText.showWhenDataIsAvailable(instantDeliveryOption.getFeeText())
        deliverNowBinding.valueText.setVisibility(false)


        // A live ETA is fetched only when the isSoEtaEnabled preference is off and the option
        // carries ETA details that EtaInfoValidator accepts. Otherwise the subtitle is shown at
        // once.
        val shouldShowShimmer = !AppPreferences.getInstance().isSoEtaEnabled && EtaInfoValidator.isValidEtaInfo(instantDeliveryOption.getEtaDetails())

        // This local is captured by the callback closure and set only inside onSuccess, after the
        // fetch returns.
        var etaChecksuccess: Boolean = false

        if (shouldShowShimmer) {
            deliverNowBinding.shimmer.setVisibility(true)
            deliverNowBinding.shimmer.startShimmer()

            (widgetCallback as? EtaFetcher)?.fetchEta(
                instantDeliveryOption.getEtaDetails()?.url ?: "", object : EtaApiCallback {

                    // post runs the UI update on the view's UI thread, whichever thread delivers
                    // the response.
                    override fun onSuccess(response: EtaApiResponse) {

                        // For firstSection view
                        post {
                            // The ETA counts as loaded only when the exact text is non-empty and
                            // eta is not -1; anything else falls back to the option's own subtitle
                            // and, when this option is selected, dispatches a null ETA text.
                            if (response.data.etaExactText.isNotNullAndNotEmpty()  && response.data.eta != -1) {
                                etaChecksuccess = true

                                if (isSelected) widgetCallback.onClick(SetEtaText( response.data.etaExactText))
                                deliverNowBinding.shimmer.setVisibility(false)
                                deliverNowBinding.shimmer.stopShimmer()

                                // Example: an etaExactText of "12" shows as "12 MINS", green when
                                // selected and grey otherwise.
                                deliverNowBinding.valueText.showWhenDataIsAvailable("%s MINS".format(response.data.etaExactText))
                                if (isSelected) {
                                    deliverNowBinding.valueText.setTextColor("#02A367".parseColorSafe())
                                } else {
                                    deliverNowBinding.valueText.setTextColor("#6F7588".parseColorSafe())
                                }

                            } else {

                                // The fallback clears the dispatched ETA text with null when
                                // selected, then shows the subtitle in place of the fetched value.
                                if (isSelected) widgetCallback.onClick(SetEtaText(null))
                                deliverNowBinding.shimmer.setVisibility(false)
                                deliverNowBinding.shimmer.stopShimmer()
                                deliverNowBinding.valueText.showWhenDataIsAvailable(instantDeliveryOption.subtitle())
                                if (isSelected) {
                                    deliverNowBinding.valueText.setTextColor("#02A367".parseColorSafe())
                                }

                            }

                            // Success is logged only when the exact-text check passed. A response
                            // that arrived but failed the check is logged as Failure, with its
                            // data.
                            if (etaChecksuccess){
                                logEtaLoaded(widgetCallback, response.data, "Success")
                            } else {
                                logEtaLoaded(widgetCallback, response.data, "Failure")
                            }
                        }

                    }

                    // On error the fallback matches a failed check, but the log passes null data,
                    // so the "eta" property is blank.
                    override fun onError(t: Throwable?) {
                        post {
                            if (isSelected) widgetCallback.onClick(SetEtaText(null))
                            deliverNowBinding.shimmer.setVisibility(false)
                            deliverNowBinding.shimmer.stopShimmer()
                            deliverNowBinding.valueText.showWhenDataIsAvailable(instantDeliveryOption.subtitle())
                            if (isSelected) {
                                deliverNowBinding.valueText.setTextColor("#02A367".parseColorSafe())
                            }
                            logEtaLoaded(widgetCallback, null, "Failure")
                        }

                    }
                }, instantDeliveryOption.getEtaDetails()?.requestPayload
            )
        } else {
            deliverNowBinding.valueText.showWhenDataIsAvailable(instantDeliveryOption.subtitle())
            if (isSelected) {
                deliverNowBinding.valueText.setTextColor("#02A367".parseColorSafe())
            }
        }


        // The selected option dispatches its subtitle as ETA text synchronously. If a fetch
        // started above later succeeds or fails, that result dispatches again and replaces this
        // value.
        if (isSelected) {
            deliverNowBinding.root.setOnClickListener(null)
            widgetCallback.onClick(SetEtaText(instantDeliveryOption.subtitle().toString()))
        } else {
            deliverNowBinding.root.setOnClickListener { v ->
                if (instantDeliveryOption.isEnabled()) {
                    widgetCallback.onClick(SetEtaText(instantDeliveryOption.subtitle().toString()))
                    widgetCallback.onClick(SetDeliverLaterAndCallCheckoutApiAction(false))

                } else {
                    val disabledTooltipInfo = instantDeliveryOption.getTooltip()
                    if (disabledTooltipInfo != null) {
                        showTooltipOnAnchor(false, disabledTooltipInfo)
                    }
                }
            }

        }
    }

    /**
     * true anchors the popup on the deliver-later option and false on deliver-now. The post always
     * goes through the deliver-later divider, which only defers the work until after layout.
     */
    fun showTooltipOnAnchor(booleanValue: Boolean, disabledTooltipInfo: DisabledTooltipInfo) {
        val optionBinding = if (booleanValue) deliverLaterBinding else deliverNowBinding
        deliverLaterBinding.divider.post {
            showDeliveryTooltip(optionBinding, disabledTooltipInfo)
        }
    }

    /**
     * The title view is hidden and the config's title is shown as the message. The positive button
     * dismisses the shared dialog; debounce waits for 400 ms with no further taps before
     * dismissing, and stream errors are logged through Timber.
     */
    private fun showDelayedTooltip(toolTip: DelayedDeliveryOptionsToolTip) {
        popupDialog.apply {
            setCustomContentView(R.layout.simple_text_item_container)
            setupData(object : PopupDialog.PopupDialogView {
                override fun setData(view: View) {
                    view.findViewById<TextView>(R.id.tooltipTitle)?.setVisibility(false)
                    view.findViewById<TextView>(R.id.message)?.text = toolTip.title
                    val positive = view.findViewById<TextView>(R.id.positive_button)
                    positive.visibility = View.VISIBLE
                    positive.text = toolTip.buttonText
                    positive.clicks()
                        .debounce(400, TimeUnit.MILLISECONDS)
                        .observeOn(MainScheduler.mainSchedulerInstance())
                        .subscribe({
                            popupDialog.dismiss()
                        }, { throwable -> Timber.e(throwable) })
                }
            })

            // The dialog is centred on the deliver-later divider and shifted up by 6 dp in pixels.
            // Example: at a density of 2, dpToPx returns 12, so the offset is -12.
            show(
                deliverLaterBinding.divider,
                ToolTipType.SHOW_AT_CENTRE,
                true,
                0,
                ViewUtils.dpToPx(context, 6) * -1, 0, 0, 0, 0
            )
        }
    }

    /**
     * Works like showDelayedTooltip, but the text comes from DisabledTooltipInfo and the popup is
     * anchored on the given option's divider with all offsets zero.
     */
    private fun showDeliveryTooltip(
        binding: RadioOptionBinding2,
        uiComponent: DisabledTooltipInfo
    ) {
        popupDialog.apply {
            setCustomContentView(R.layout.simple_text_item_container)
            setupData(object : PopupDialog.PopupDialogView {
                override fun setData(view: View) {
                    view.findViewById<TextView>(R.id.tooltipTitle)?.setVisibility(false)
                    view.findViewById<TextView>(R.id.message)?.text = uiComponent.title()
                    val positive = view.findViewById<TextView>(R.id.positive_button)
                    positive.visibility = View.VISIBLE
                    positive.text = uiComponent.getSpannedActionText()
                    positive.clicks()
                        .debounce(400, TimeUnit.MILLISECONDS)
                        .observeOn(MainScheduler.mainSchedulerInstance())
                        .subscribe({
                            popupDialog.dismiss()
                        }, { throwable -> Timber.e(throwable) })
                }
            })

            show(
                binding.divider,
                ToolTipType.SHOW_AT_CENTRE,
                true,
                0, 0, 0, 0, 0, 0
            )
        }
    }
}
