/*
 * Gathers device, build, install and memory facts into a FraudDetection object and serialises it
 * with the app's shared Gson. If the package lookup fails, the error is printed and the install
 * and version fields stay unset. Without an ActivityManager, the memory fields stay unset.
 */
package com.calteria.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import com.calteria.pojo.FraudDetection

/**
 * Device and install facts sent with sign-in, orders and rides for fraud checks.
 */
object AppInfoHelper {

    /**
     * Milliseconds in one day (86,400,000), used to turn install and update ages into whole days.
     */
    private const val MILLIS_PER_DAY = 24L * 60 * 60 * 1000

    /**
     * Built again on every call, so the values are current. Facts the platform does not give are
     * left out of the JSON.
     */
    @JvmStatic
    fun getFraudDetectionJson(context: Context): String {
        val data = FraudDetection()
        data.setAndroidId(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
        data.setBrand(Build.BRAND)
        data.setManufacturer(Build.MANUFACTURER)
        data.setModel(Build.MODEL)
        data.setDevice(Build.DEVICE)
        data.setProduct(Build.PRODUCT)
        data.setOsVersion(Build.VERSION.RELEASE)
        data.setSdkInt(Build.VERSION.SDK_INT.toString())
        // True when the installed app carries the debuggable flag.
        data.setDebugMode(context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        data.setUserId(AppPreferences.getInstance().getUserId())
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val now = System.currentTimeMillis()
            data.setVersionName(packageInfo.versionName)
            data.setVersionCode(PackageInfoCompat.getLongVersionCode(packageInfo).toString())
            data.setFirstInstallTime(packageInfo.firstInstallTime.toString())
            data.setLastUpdateTime(packageInfo.lastUpdateTime.toString())
            // Integer division truncates, so an install 36 hours old (129,600,000 ms) counts as 1
            // day.
            data.setDaysSinceFirstInstall(((now - packageInfo.firstInstallTime) / MILLIS_PER_DAY).toString())
            data.setDaysSinceLastUpdate(((now - packageInfo.lastUpdateTime) / MILLIS_PER_DAY).toString())
            @Suppress("DEPRECATION")
            data.setInstallerPackageName(context.packageManager.getInstallerPackageName(context.packageName))
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        // The as? cast yields null instead of throwing when the service is missing, so the memory
        // block is simply skipped.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (activityManager != null) {
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            data.setRamMemoryTotal(memoryInfo.totalMem.toString())
            data.setRamMemoryFree(memoryInfo.availMem.toString())
            // Used memory is derived, not read: 4,000 MB total with 1,500 MB available gives 2,500
            // MB.
            data.setRamMemoryUsed((memoryInfo.totalMem - memoryInfo.availMem).toString())
        }
        return GsonProvider.getGson().toJson(data)
    }
}
