/*
 * Holds the outcome of the install-source check. Passed scores 1 with no installer, while failed
 * scores -1 and keeps the installer name, which toMap adds to the base map only when it is
 * present.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary

data class InstallSourceResult(
    override val checkName: String,
    override val summary: Summary,
    override val score: Score,
    val installerPackageName: String? = null
) : Result {

    companion object {
        private const val KEY_INSTALLER_PACKAGE_NAME = "installer_package_name"

        fun passed(): InstallSourceResult {
            return InstallSourceResult(
                checkName = InstallSourceCheck.NAME,
                summary = Summary.PASSED,
                score = Score(1)
            )
        }

        /**
         * Takes the check name from the caller, unlike passed, which always uses
         * InstallSourceCheck.NAME.
         */
        fun failed(checkName: String, installerPackageName: String): InstallSourceResult {
            return InstallSourceResult(
                checkName = checkName,
                summary = Summary.FAILED,
                score = Score(-1),
                installerPackageName = installerPackageName
            )
        }
    }

    override fun toMap(): Map<String, Any> {
        // Copies the inherited map so the installer key can be added, then returns a read-only
        // copy.
        return super.toMap().toMutableMap().apply {
            installerPackageName?.let {
                put(KEY_INSTALLER_PACKAGE_NAME, it)
            }
        }.toMap()
    }
}
