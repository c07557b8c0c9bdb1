/*
 * Fills the recent-orders tooltip popup from DisabledTabData and wires its button. Titles come
 * from the data, and the button text falls back to a string resource. Button clicks flow through
 * an RxBinding stream into RecentOrdersTooltipClickListener, which dismisses the popup, logs the
 * click and disables the tooltip.
 */
package `in`.calteria.homepage.fragment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import `in`.calteria.home.PopupDialog
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.network.api.DisabledTabData
import java.util.concurrent.TimeUnit
import logging.AppLogger
import com.jakewharton.rxbinding3.view.clicks
import app.scheduler.MainScheduler

class RecentOrdersTooltipView constructor(
    private val recentOrdersTooltipData: DisabledTabData?,
    private val ftuePopupDialog: PopupDialog,
    private val modelProvider: () -> HomeModel,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope
): PopupDialog.PopupDialogView {
    override fun setData(view: View) {
        val tvTitle = view.findViewById<TextView>(`in`.calteria.homepage.R.id.tv_title)
        val tvSubtitle = view.findViewById<TextView>(`in`.calteria.homepage.R.id.tv_subtitle)
        // Unlike the title views, this one is dereferenced without ?., so the layout must contain
        // tooltipButton.
        val dismissView = view.findViewById<TextView>(`in`.calteria.homepage.R.id.tooltipButton)
        // With ?., a missing view skips the assignment. If the data or its title is null, the text
        // is set to null.
        tvTitle?.text = recentOrdersTooltipData?.toolTipTitle?.text
        tvSubtitle?.text = recentOrdersTooltipData?.toolTipSubtitle?.text
        // Inside apply, resources and clicks() refer to the button. Because the clicks are
        // debounced, a burst of taps yields one call 400 ms after the last tap.
        dismissView.apply {
            // buttonText is used whenever it is non-null, even if empty. Only null falls back to
            // continue_text.
            val ctaText = recentOrdersTooltipData?.buttonText ?: resources.getString(`in`.calteria.homepage.R.string.continue_text)
            visibility = View.VISIBLE
            text = ctaText
            // Debounced clicks on the main thread; errors are only logged
            clicks()
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe(
                    RecentOrdersTooltipClickListener(
                        ftuePopupDialog,
                        modelProvider,
                        lifecycleCoroutineScope,
                        recentOrdersTooltipData
                    ), { throwable ->
                    AppLogger.e(throwable)
                })
        }
    }

}
