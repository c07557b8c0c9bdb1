/*
 * Runs for each debounced OK click on the tooltip. It logs a tooltip_clicked event with the title,
 * subtitle and button text, dismisses the activity's tooltip popup, then records in prefs that the
 * matching tab's tooltip was shown.
 */
package `in`.calteria.homepage

import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.homepage.network.api.DisabledTabData
import io.reactivex.functions.Consumer

internal class FtueTooltipClickConsumer(
    private val mainActivity: MainActivity,
    private val ftueData: DisabledTabData
) : Consumer<Any> {
    override fun accept(o: Any) {
        with(mainActivity) {
            logAnalytics(
                "tooltip_clicked", mapOf(
                    "tooltip_name" to ftueData.toolTipTitle?.text,
                    "tooltip_sub_text" to ftueData.toolTipSubtitle?.text,
                    "tooltip_button_text" to ftueData.buttonText
                )
            )
            ftuePopupDialog.dismiss()
            // Types other than STORE_TAB and PND_TAB dismiss the popup but write no preference.
            when (ftueData.type) {
                "STORE_TAB" -> prefs.setStoreTabFtueShown(true)
                "PND_TAB" -> prefs.setPndTabFtueShown(true)
                else -> {
                    // Do nothing
                }
            }
        }
    }

}
