/*
 * Collects the os.version system property, the SDK level as both a string and an int, the Build
 * brand, manufacturer, product, model and device fields, and the secure Android ID. It returns
 * them all as one passed device result.
 */
package `in`.calteria.sherlock.checks

import android.content.Context
import android.os.Build
import android.provider.Settings
import `in`.calteria.sherlock.Check
import io.reactivex.Single

class DeviceCheck(private val context: Context) : Check<DeviceResult> {

    override val name: String
        get() = NAME

    override fun perform(): Single<DeviceResult> {

        val osVersion = System.getProperty("os.version")
        val buildSdk = Build.VERSION.SDK
        val buildVersionSdkInt = Build.VERSION.SDK_INT
        val deviceBrand = Build.BRAND
        val deviceManufacturer = Build.MANUFACTURER
        val deviceProduct = Build.PRODUCT
        val deviceModel = Build.MODEL
        val deviceInfo = Build.DEVICE
        // deviceId is a constant string, so every device reports the same value in this field.
        val deviceId = "READ_PHONE_STATE NO PERMISSION"

        return Single.just<DeviceResult>(DeviceResult.passed(osVersion,
            buildSdk,
            buildVersionSdkInt,
            deviceBrand,
            deviceManufacturer,
            deviceProduct,
            deviceModel,
            deviceInfo, deviceId, Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)))
    }

    companion object {
        const val NAME = "device"
    }
}
