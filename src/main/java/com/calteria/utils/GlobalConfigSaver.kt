/*
 * Persists the user-app section of a fetched global config, then starts two background jobs: one
 * records which supported payment apps are installed, and the other preloads tracking animation
 * URLs. The preferences write happens on the calling thread before either job starts. The method
 * returns true as soon as both coroutines are launched, so true does not mean they finished, and
 * exceptions thrown inside them are not caught here.
 */
package com.calteria.utils

import app.animation.LottieUrlPreloader
import com.calteria.activities.ChatApplication
import com.calteria.pojo.globalconfig.GlobalConfigApiRootResponse
import com.calteria.preferences.ConfigPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class GlobalConfigSaver {
    companion object {
        fun saveGlobalConfig(globalData: GlobalConfigApiRootResponse, versionCode: Int): Boolean {
            // These reads happen before the try, so a failure here propagates instead of returning
            // false.
            val global = globalData.config.userApp
            val version = globalData.version
            return try {
                val preferences = AppPreferences.getInstance()
                ConfigPreferences.saveAllConfig(global, version, versionCode)
                GlobalScope.launch(Dispatchers.IO) {
                    val installedApps = CalteriaUtils.getInstalledApps(ChatApplication.getInstance())
                    val installedUpiApps: MutableList<String> = ArrayList()
                    if (installedApps != null) {
                        for (app in installedApps) {
                            // The three UPI apps are recorded only when the user is onboarded on
                            // UPI in that app; CRED is recorded only when its package name matches
                            // the environment, the dev package for sandbox and the other for prod.
                            if (app.packageName == "net.one97.paytm" || app.packageName == "com.phonepe.app" || app.packageName == "com.google.android.apps.nbu.paisa.user") {
                                val isUpiApp: Boolean = CalteriaUtils.isUserOnBoardedOnUpi(
                                    app.packageName,
                                    ChatApplication.getInstance()
                                )
                                if (!isUpiApp) {
                                    continue
                                } else {
                                    when (app.packageName) {
                                        "net.one97.paytm" -> {
                                            installedUpiApps.add("PAYTM_UPI")
                                        }

                                        "com.google.android.apps.nbu.paisa.user" -> {
                                            installedUpiApps.add("GPAY")
                                        }

                                        "com.phonepe.app" -> {
                                            installedUpiApps.add("PHONEPAY_UPI")
                                        }
                                    }
                                }
                            } else if (app.packageName == "com.dreamplug.androidapp.dev" && BaseUrlProvider.getEnvironment() == "sandbox") {
                                installedUpiApps.add("CRED")
                            } else if (app.packageName == "com.dreamplug.androidapp" && BaseUrlProvider.getEnvironment() == "prod") {
                                installedUpiApps.add("CRED")
                            }
                        }
                    }
                    // The list is stored even when empty, for example when getInstalledApps
                    // returns null.
                    preferences.setInstalledApplications(installedUpiApps)
                }
                // Without a dispatcher, this job runs on Dispatchers.Default.
                GlobalScope.launch {
                    LottieUrlPreloader.preloadUrls(
                        ChatApplication.getInstance(),
                        global.trackingAnimations
                    )
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
}
