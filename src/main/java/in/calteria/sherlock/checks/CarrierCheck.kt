/*
 * Reads the network operator name, the data-roaming setting and the current network type, then
 * returns them as one passed carrier result with a neutral score. All three values are read when
 * perform is called, not when the Single is subscribed, because Single.just wraps a value that is
 * already built.
 */
package `in`.calteria.sherlock.checks

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import `in`.calteria.sherlock.Check
import io.reactivex.Single

@SuppressLint("MissingPermission")
class CarrierCheck(private val context: Context) : Check<CarrierResult> {

    override val name: String
        get() = NAME

    override fun perform(): Single<CarrierResult> {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val name = telephonyManager.networkOperatorName
        // getInt without a default throws SettingNotFoundException when the setting is absent.
        // A default of 0 is passed, so an absent setting reads as not roaming.
        val isRoaming = (Settings.Secure.getInt(context.contentResolver, Settings.Secure.DATA_ROAMING, 0) == 1)
        return Single.just<CarrierResult>(CarrierResult.passed(name, isRoaming, getNetworkType(telephonyManager)))
    }

    /**
     * Groups telephony network type constants into generation labels, with the raw values 11, 14
     * and 15 placed in their groups as written; any type not listed gives "unknown".
     */
    private fun getNetworkType(telephonyManager: TelephonyManager): String {
        return when (telephonyManager.networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, 11 -> "2G"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, 14, 15 -> "3G"
            TelephonyManager.NETWORK_TYPE_LTE -> "4G"
            else -> "unknown"
        }
    }

    companion object {

        const val NAME = "carrier"
    }
}
