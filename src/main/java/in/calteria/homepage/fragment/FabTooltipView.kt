/*
 * Fills the FAB tooltip popup's layout from a TooltipConfig. Title, subtitle and button text each
 * go through showWhenDataIsAvailable, and the button closes the popup through a throttled click
 * listener.
 */
package `in`.calteria.homepage.fragment

import android.view.View
import android.widget.TextView
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.PopupDialog
import `in`.calteria.homepage.network.api.TooltipConfig

class FabTooltipView constructor(private val tooltipData: TooltipConfig,private val fabTooltip: PopupDialog) : PopupDialog.PopupDialogView {
    override fun setData(view: View) {
        val tvTitle = view.findViewById<TextView>(`in`.calteria.homepage.R.id.tv_title)
        val tvSubtitle = view.findViewById<TextView>(`in`.calteria.homepage.R.id.tv_subtitle)
        val cta = view.findViewById<TextView>(`in`.calteria.homepage.R.id.tooltipButton)
        tvTitle.showWhenDataIsAvailable(tooltipData.title)
        tvSubtitle.showWhenDataIsAvailable(tooltipData.subtitle)
        cta.showWhenDataIsAvailable(tooltipData.cta)
        // The 400 ms throttle drops repeat taps. The listener dismisses the same PopupDialog
        // passed to this view, so that dialog must be the one being shown.
        cta.setOnClickListener(FabTooltipDismissClickListener(400L,fabTooltip))
    }

}
