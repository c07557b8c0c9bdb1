/*
 * Compares the package names installed on the device against a supplied restricted list and
 * reports a suspicious_apps result. It passes when nothing matches and fails with the matching
 * names otherwise.
 */
package `in`.calteria.sherlock.checks

import android.content.Context
import `in`.calteria.sherlock.Check
import io.reactivex.Single

class SuspiciousAppsCheck(
    private val context: Context,
    private val restrictedPackageNames: List<String>
) : Check<SuspiciousAppsResult> {

    override val name: String
        get() = NAME

    override fun perform(): Single<SuspiciousAppsResult> {
        // The work runs on each subscription. The full installed list goes to both outcomes, and
        // the matches come from a set intersection, so duplicate names drop out.
        return Single.create<SuspiciousAppsResult> { emitter ->
            val installedPackageNames = context.packageManager
                .getInstalledPackages(0)
                .map { it.packageName }
            val suspiciousApps = installedPackageNames
                .intersect(restrictedPackageNames)
                .toList()
            if (suspiciousApps.isEmpty()) {
                emitter.onSuccess(
                    SuspiciousAppsResult.passed(installedPackageNames)
                )
            } else {
                emitter.onSuccess(
                    SuspiciousAppsResult.failed(
                        installedPackageNames,
                        suspiciousApps
                    )
                )
            }
        }
    }

    companion object {
        const val NAME = "suspicious_apps"
    }

}
