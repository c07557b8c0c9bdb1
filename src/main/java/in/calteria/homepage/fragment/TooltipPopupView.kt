/*
 * Fills a tooltip popup from a server tooltip with a title, a description and one action button,
 * then moves the popup in by a left margin. A button tap is debounced and handled on the main
 * scheduler: it logs analytics, passes the button's action and pageId to the fragment, then posts
 * a DismissToolTipEvent.
 */
package `in`.calteria.homepage.fragment

import com.calteria.user.R
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.calteria.pojo.Addresses
import com.calteria.utils.ErrorLoggingHandler
import com.calteria.utils.FunctionConsumer
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.ServerTooltip
import `in`.calteria.home.Tooltip
import `in`.calteria.homepage.components.DismissToolTipEvent
import `in`.calteria.homepage.components.state.HomeModel
import java.util.concurrent.TimeUnit
import app.rxview.clicks
import app.scheduler.MainScheduler

class TooltipPopupView(
    private val tooltip: Tooltip,
    private val location: Addresses,
    private val fragment: HomepageFragment,
    private val pageId: String?
) : PopupDialog.PopupDialogView {
    override fun setData(viewRoot: View) {
        // Both text lines require tooltip to be a ServerTooltip; any other Tooltip makes setData
        // throw ClassCastException.
        viewRoot.findViewById<TextView>(R.id.tooltip_value1)?.text = (tooltip as ServerTooltip).title
        viewRoot.findViewById<TextView>(R.id.tooltip_value2)?.text = (tooltip as ServerTooltip).description
        val button1 = tooltip.button1
        // This lookup has no null check, so the layout must contain tooltip_button1.
        val buttonView = viewRoot.findViewById<TextView>(R.id.tooltip_button1)
        buttonView.visibility = View.VISIBLE
        buttonView.text = button1.title
        // Debounced button clicks: log, run the button's action and dismiss the tooltip
        buttonView.clicks()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(MainScheduler.mainSchedulerInstance())
            .subscribe(FunctionConsumer {
                // debounce emits only after 400 ms pass without another tap, so a quick double tap
                // runs this block once, after the delay.
                HomepageFragmentAnalytics.logHomeLocationTooltipClicked(
                    location, (tooltip as ServerTooltip).eventMeta, button1.title,
                    fragment.viewModel,
                    fragment.lifecycleScope
                )
                // The action runs before the dismiss event is posted, and pageId may be null.
                fragment.handleTooltipActions(button1.action, pageId)
                fragment.postEvent(DismissToolTipEvent)
                HomepageFragmentAnalytics.logTooltipClicked(
                    tooltip as ServerTooltip, fragment.viewModel,
                    fragment.lifecycleScope
                )
            }, FunctionConsumer(ErrorLoggingHandler))
        // The cast requires a LinearLayout parent; assigning the params again makes the new margin
        // take effect.
        viewRoot.layoutParams =
            (viewRoot.layoutParams as LinearLayout.LayoutParams).apply {
                leftMargin =
                    viewRoot.resources.getDimensionPixelSize(R.dimen.common_spacing_75)
            }
    }
}
