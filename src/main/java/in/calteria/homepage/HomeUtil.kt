/*
 * Gives implementers ready-made access to session, device, network and location values through
 * default members that read app-wide singletons and helper statics. No state is kept: each
 * property calls its source on every access, so values can differ between reads.
 */
package `in`.calteria.homepage

import com.calteria.activities.ChatApplication
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession
import `in`.calteria.home.ConnectionUtil
import `in`.calteria.homepage.network.api.HomeScreenRequest

interface HomeUtil {

    /**
     * The new design is used exactly when AppHelpers.isCalteriaDailyType accepts the page type.
     */
    fun useNewHomeDesign(homePageType: String?): Boolean {
        return AppHelpers.isCalteriaDailyType(homePageType)
    }

    val advertiserId: String?
        get() = ChatApplication.getInstance().advertisingId

    val preferences: UserSession
        get() = UserSession.getInstance()

    val currentBatteryPercentage: String?
        get() = AppHelpers.getBatteryLevel()

    val bssid: String?
        get() = ConnectionUtil.getBssid()

    val networkIpAddress: String?
        get() = ConnectionUtil.getIpAddress(true)

    /**
     * Uses the application context, so callers need not supply one.
     */
    val networkType: String
        get() = ConnectionUtil.getNetworkType(ChatApplication.getInstance().applicationContext)

    /**
     * Reads CalteriaUtils.getServerTimeMillis, which is separate from the device clock read by
     * currentTimeMillis.
     */
    val currentTime: Long
        get() = CalteriaUtils.getServerTimeMillis()

    val currentTimeMillis: Long
        get() = System.currentTimeMillis()

    fun isGpsOn(): Boolean = CalteriaUtils.isLocationEnabled()

    val launchSessionId: String
        get() = ChatApplication.getSessionId()

    val isLocationPermissionGrantedByUser: Boolean
        get() = AppHelpers.hasLocationPermission()

    val isBatterySaverOn: Boolean
        get() = AppHelpers.isBatterySaverOn()

    /**
     * Calls generateSessionId on every read instead of keeping one id.
     */
    val mid: String?
        get() = CalteriaUtils.generateSessionId()

    /**
     * Hands the given location to AppHelpers to produce the snapped address.
     */
    fun getNearestSnappedAddress(currentLocation: HomeScreenRequest.CurrentLocation): HomeScreenRequest.SendSnappedAddress {
        return AppHelpers.getSnappedAddress(currentLocation)
    }

    val userPhoneNumber: String
        get() = UserSession.getInstance().getPhoneNumber()
}
