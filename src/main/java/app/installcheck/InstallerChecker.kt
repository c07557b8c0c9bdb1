/*
 * Compares the version code stored in preferences with this build to choose which callback of the
 * given handler to fire, then records this build as current. Stored codes at or above 2151 only
 * get onDone. Otherwise the package's install and update times tell an update from a fresh
 * install, and lastVersionCode keeps the upgrade callback from firing twice. If the package info
 * cannot be read, the failure is logged and the stored version is left untouched, so a later call
 * repeats the check.
 */
package app.installcheck

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.calteria.utils.AppHelpers
import com.calteria.utils.AppPreferences
import logging.TaggedException

object InstallerChecker {

    fun check(installerHandler: InstallerHandler, packageManager: PackageManager, packageName: String) {

        val appPreferences = AppPreferences.getInstance()

        val currentBuildVersionCode = appPreferences.currentVersionCode

        StringBuilder().apply {
            append("currentBuildVersionCode: ").append(currentBuildVersionCode)
        }

        // Builds at or below 2067 reset the cards-migrated-from-Payu-to-Dortarix flag to false on
        // every call.
        if (currentBuildVersionCode <= 2067) {
            AppPreferences.getInstance().setCardsMigratedFromPayuToDortarix(false)
        }

        // 2151 / "3.77.0.0" is the version code and name of this build
        if (2151 <= currentBuildVersionCode) {
            installerHandler.onDone()
            return
        }

        var packageInfo: PackageInfo?
        var nameNotFound: PackageManager.NameNotFoundException?
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0)
            nameNotFound = null
        } catch (e: PackageManager.NameNotFoundException) {
            packageInfo = null
            nameNotFound = e
        }

        // The caught exception is logged as the cause; a new NameNotFoundException is created only
        // if none was caught.
        if (packageInfo == null) {
            AppHelpers.logCrash(
                "InstallerChecker",
                TaggedException(
                    "InstallerChecker",
                    "packageInfoNotFound",
                    nameNotFound ?: PackageManager.NameNotFoundException("Package info not found in android")
                )
            )
            return
        } else if (packageInfo.lastUpdateTime != packageInfo.firstInstallTime) {
            val lastVersionCode = appPreferences.lastVersionCode
            // For example, a lastVersionCode of 2100 fires onVersionUpgraded(2100, old name, 2151,
            // ...) and then saves 2151. The old values are read before saveVersion overwrites
            // them.
            if (2151 > lastVersionCode) {
                installerHandler.onVersionUpgraded(appPreferences.lastVersionCode,appPreferences.lastVersionName, 2151, "3.77.0.0")
                saveVersion(appPreferences)
            }
        } else {
            // Equal times mean a first install, so the version is saved and reported as unchanged.
            saveVersion(appPreferences)
            installerHandler.onVersionUnchanged(2151, "3.77.0.0")
        }

        // Reached after both the update and the fresh-install branches, so the next call takes the
        // early onDone exit.
        appPreferences.setCurrentVersionCode(2151)
    }

    fun saveVersion(appPreferences: AppPreferences) {
        appPreferences.lastVersionCode = 2151
        appPreferences.lastVersionName = "3.77.0.0"
    }
}
