/*
 * Shows a notification-permission bottom sheet and reports the user's choice to analytics and to
 * the handler. onCreate inflates the layout, wires the cancel listener and both buttons, then logs
 * a load event. The primary button reports action "1" and calls turnOnPermission, while the
 * secondary button and a cancel both report "0" and call onDismiss.
 */
package `in`.calteria.homepage.bottomsheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.calteria.user.R
import com.calteria.utils.ErrorLogger
import com.calteria.utils.FunctionConsumer
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.calteria.analytics.AnalyticsEvent
import java.util.concurrent.TimeUnit
import widget.WidgetCallback
import app.ui.binding.DesignSystemBinding

class NotificationPermissionBottomSheet(
    context: Context,
    private val cancelable: Boolean = true,
    private val widgetCallback: WidgetCallback,
    private val callback: INotificationPermissionBottomSheetHandler
) : BottomSheetDialog(context, R.style.ClearBs) {


    /**
     * Assigned in onCreate before any button is wired, because the click streams read its views.
     */
    private lateinit var binding: DesignSystemBinding

    private fun bottomSheetLoadEvent() {
        widgetCallback.logAnalytics(
            AnalyticsEvent.BOTTOM_SHEET_LOAD.value, mapOf(
                "bottom_sheet_type" to TYPE
            )
        )
    }

    /**
     * Taps at 0, 200 and 350 ms produce one handler run at about 750 ms, because the timer
     * restarts on each tap.
     */
    private fun setPrimaryActionButton() {
        // Button clicks, debounced and handled on the main thread
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.primaryButton).debounce(
            400L,
            TimeUnit.MILLISECONDS
        ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(FunctionConsumer {
            widgetCallback.logAnalytics(
                AnalyticsEvent.BOTTOM_SHEET_CLICKED.value,
                mapOf(
                    "bottom_sheet_type" to TYPE,
                    "TURN_ON_NOTIFICATION_ACTION" to "1",
                )
            )
            // Closing with dismiss does not trigger the cancel listener, so this path sends no
            // extra "0" event.
            dismiss()
            callback.turnOnPermission()
        }, FunctionConsumer(ErrorLogger))
    }

    private fun setSecondaryActionButton() {
        // Button clicks, debounced and handled on the main thread
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.secondaryButton).debounce(
            400L,
            TimeUnit.MILLISECONDS
        ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(FunctionConsumer {
            widgetCallback.logAnalytics(
                AnalyticsEvent.BOTTOM_SHEET_CLICKED.value, mapOf(
                    "bottom_sheet_type" to TYPE,
                    "TURN_ON_NOTIFICATION_ACTION" to "0"
                )
            )
            // Unlike cancel, dismiss skips the cancel listener, so onDismiss runs here only once.
            dismiss()
            callback.onDismiss()
        }, FunctionConsumer(ErrorLogger))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DesignSystemBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // When this is false, back press and outside taps no longer cancel the sheet, so the two
        // buttons are the only ways out.
        setCancelable(cancelable)
        setOnCancelListener()
        setPrimaryActionButton()
        setSecondaryActionButton()
        bottomSheetLoadEvent()
        super.onCreate(savedInstanceState)
    }


    private fun setOnCancelListener() {
        // Runs only on a cancel, such as back press or an outside tap, and reports it the same way
        // as the secondary button.
        setOnCancelListener {
            widgetCallback.logAnalytics(
                AnalyticsEvent.BOTTOM_SHEET_CLICKED.value, mapOf(
                    "bottom_sheet_type" to TYPE,
                    "TURN_ON_NOTIFICATION_ACTION" to "0"
                )
            )
            callback.onDismiss()
        }
    }

    companion object {
        const val TYPE = "notification_permission"
    }
}
