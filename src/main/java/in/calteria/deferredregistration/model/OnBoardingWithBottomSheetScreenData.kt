/*
 * Bundles the screen that triggered a login prompt with its title, and is Serializable so it can
 * be passed between components. The companion maps each LoginFromScreen value to its subtitle text
 * from the config preferences.
 */
package `in`.calteria.deferredregistration.model

import com.calteria.preferences.ConfigPreferences
import java.io.Serializable

data class OnBoardingWithBottomSheetScreenData(
        val type: LoginFromScreen,
        val title: String
) : Serializable {
    companion object {
        /**
         * Several entry points share one text. For example, COUPON_LISTING and CHECKOUT both use
         * buy, and GOOGLE_ACTION reuses others. A missing config or field gives an empty string.
         */
        fun getSubtitleForBottomSheet(requestType: LoginFromScreen): String {
            return when (requestType) {
                LoginFromScreen.COUPON_LISTING,
                LoginFromScreen.CHECKOUT -> ConfigPreferences.getLoginPromptText()?.buy.orEmpty()
                LoginFromScreen.PILLION,
                LoginFromScreen.RIDE_CHARGES_PILLION -> ConfigPreferences.getLoginPromptText()?.pillion.orEmpty()
                LoginFromScreen.OTHERS,
                LoginFromScreen.OTHER_DYNAMIC_FORM -> ConfigPreferences.getLoginPromptText()?.others.orEmpty()
                LoginFromScreen.PROFILE -> ConfigPreferences.getLoginPromptText()?.profile.orEmpty()
                LoginFromScreen.PND,
                LoginFromScreen.PND_SCREEN -> ConfigPreferences.getLoginPromptText()?.pnd.orEmpty()
                LoginFromScreen.CALTERIA_CASH -> ConfigPreferences.getLoginPromptText()?.calteria_cash.orEmpty()
                LoginFromScreen.CALTERIA_MALL,
                LoginFromScreen.HOME_BANNER -> ConfigPreferences.getLoginPromptText()?.home_banner.orEmpty()
                LoginFromScreen.ORDER_LISTING -> ConfigPreferences.getLoginPromptText()?.orders_flow.orEmpty()
                LoginFromScreen.GOOGLE_ACTION -> ConfigPreferences.getLoginPromptText()?.others.orEmpty()
            }
        }
    }
}
