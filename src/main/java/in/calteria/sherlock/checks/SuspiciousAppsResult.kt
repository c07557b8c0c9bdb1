/*
 * Holds the outcome of the suspicious-apps check and flattens it into a map for serialization. The
 * two factories fix the check name and summary and derive the score, while toMap adds each package
 * list only when it has entries.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary

data class SuspiciousAppsResult(
		override val checkName: String,
		override val summary: Summary,
		override val score: Score,
		val installedPackageNames: List<String> = emptyList(),
		val suspiciousPackageNames: List<String> = emptyList()) :
		Result {

	/**
	 * Starts from the entries of Result's own toMap and adds the lists on top. An empty list
	 * leaves its key out entirely, and the final toMap returns a read-only copy.
	 */
	override fun toMap(): Map<String, Any> {
		val map = super.toMap().toMutableMap()
		if (installedPackageNames.isNotEmpty()) {
			map[KEY_INSTALLED_PACKAGE_NAMES] = installedPackageNames
		}
		if (suspiciousPackageNames.isNotEmpty()) {
			map[KEY_SUSPICIOUS_PACKAGE_NAMES] = suspiciousPackageNames
		}
		return map.toMap()
	}

	companion object {
		private const val KEY_INSTALLED_PACKAGE_NAMES = "installed_package_names"
		private const val KEY_SUSPICIOUS_PACKAGE_NAMES = "suspicious_package_names"

		/**
		 * A pass always scores 2, however many packages are installed.
		 */
		fun passed(installedPackageNames: List<String>): SuspiciousAppsResult =
				SuspiciousAppsResult(
						checkName = "suspicious_apps", summary = Summary.PASSED, score = Score(2),
						installedPackageNames = installedPackageNames)

		/**
		 * The score is the negated count of suspicious packages, so three names give Score(-3). An
		 * empty list gives Score(0) and no suspicious key in toMap.
		 */
		fun failed(installedPackageNames: List<String>,
		           suspiciousPackageNames: List<String>): SuspiciousAppsResult =
				SuspiciousAppsResult(
						checkName = "suspicious_apps", summary = Summary.FAILED,
						score = Score(suspiciousPackageNames.size * -1),
						installedPackageNames = installedPackageNames,
						suspiciousPackageNames = suspiciousPackageNames)
	}

}
