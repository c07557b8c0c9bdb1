/*
 * Runs a fixed set of root indicators from RootDetector, plus an SELinux permissive test, when
 * subscribed. If any flag is true it emits a failed RootResult carrying every flag, otherwise a
 * passed result with no flags. The detector is created anew per subscription, and no state
 * outlives it.
 */
package `in`.calteria.sherlock.checks

import android.content.Context
import `in`.calteria.sherlock.Check
import io.reactivex.Single
import tb.RootDetector
import ub.SelinuxUtil

internal class RootCheck(private val context: Context) : Check<RootResult> {

    override val name: String
        get() = NAME

    override fun perform(): Single<RootResult> {
        return Single.create { emitter ->
            val detector = RootDetector(context)
            // All eleven checks run before the flags are combined, so each one is evaluated even
            // after an earlier one returns true. This lets the failed result report every
            // indicator, not just the first hit.
            val isTestKeysFound = detector.checkBuildTags()
            val isSuperuserApkFound = detector.checkSuperuserApk()
            val isSuBinaryFound = detector.checkSuBinary()
            val isRootManagementAppsFound = detector.checkRootManagementApps()
            val isDangerousPropsFound = detector.checkDangerousProps()
            val isRoFsRwable = detector.checkRwPaths()
            val isSuperuserApkAvailable = detector.checkSuCommand()
            val isRootCloakingAppsFound = detector.checkRootCloakingApps()
            val mayDeviceBeRooted = detector.checkWritableSystemPaths()
            val isMagiskUtilityFound = detector.checkMagiskPresence()
            val hasNonNeverAllowRule = SelinuxUtil.isPermissive()
            val isDeviceRooted = isTestKeysFound ||
                isSuperuserApkFound ||
                isSuBinaryFound ||
                isRootManagementAppsFound ||
                isDangerousPropsFound ||
                isRoFsRwable ||
                isSuperuserApkAvailable ||
                isRootCloakingAppsFound ||
                mayDeviceBeRooted ||
                isMagiskUtilityFound ||
                hasNonNeverAllowRule
            if (isDeviceRooted) {
                // The arguments are positional, so their order must match the parameter order of
                // RootResult.failed.
                emitter.onSuccess(
                    RootResult.failed(
                        isTestKeysFound,
                        isSuperuserApkFound,
                        isSuBinaryFound,
                        isRootManagementAppsFound,
                        isDangerousPropsFound,
                        isRoFsRwable,
                        isSuperuserApkAvailable,
                        isRootCloakingAppsFound,
                        mayDeviceBeRooted,
                        isMagiskUtilityFound,
                        hasNonNeverAllowRule
                    )
                )
            } else {
                // passed takes no flags, so a clean device reports none of the individual
                // indicator values.
                emitter.onSuccess(RootResult.passed())
            }
        }
    }

    companion object {
        const val NAME = "root"
    }
}
