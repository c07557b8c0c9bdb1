/*
 * Handles a debounced OK click on the disabled-tab tooltip. It first dismisses the activity's tab
 * popup dialog, then logs a tooltip_clicked event with the title, subtitle and button text. Unlike
 * FtueTooltipClickConsumer, it writes no preference.
 */
package `in`.calteria.homepage

import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.homepage.network.api.DisabledTabData
import io.reactivex.functions.Consumer

internal class TabTooltipClickConsumer(private val mainActivity: MainActivity,
                                       private val disabledTabData: DisabledTabData) : Consumer<Any> {
    override fun accept(o: Any) {
        with(mainActivity) {
            tabPopupDialog.dismiss()
            logAnalytics(
                "tooltip_clicked", mapOf(
                    "tooltip_name" to disabledTabData.toolTipTitle?.text,
                    "tooltip_sub_text" to disabledTabData.toolTipSubtitle?.text,
                    "tooltip_button_text" to disabledTabData.buttonText
                )
            )
        }
    }

}
