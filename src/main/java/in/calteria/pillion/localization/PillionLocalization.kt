/*
 * Reads the ride details toolbar title from the stored locale configuration, and uses the bundled
 * ride_details resource if any link is null.
 */
package `in`.calteria.pillion.localization

import com.calteria.activities.ChatApplication
import com.calteria.user.R
import com.calteria.utils.UserSession

object PillionLocalization {

    fun rideDetailsHeader(): String {
        return UserSession.getInstance().localeConfig?.pillionConfig?.pillionStrings?.rideDetailsScreen?.toolbarTitle
            ?: ChatApplication.getInstance().getString(R.string.ride_details)
    }
}
