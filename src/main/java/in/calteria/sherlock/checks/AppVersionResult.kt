/*
 * Wraps an app's version name and code as a check result and adds both to the map built from the
 * base entries that the Result interface's toMap supplies.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary

data class AppVersionResult(
    override val checkName: String,
    override val summary: Summary,
    override val score: Score,
    val versionName: String,
    val versionCode: Int
) : Result {

    /**
     * Copies the base map into a mutable one, adds the two version entries, then returns a
     * read-only copy; a base key with the same name would be overwritten by put.
     */
    override fun toMap(): Map<String, Any> {
        return super.toMap()
            .toMutableMap()
            .apply {
                put(KEY_VERSION_NAME, versionName)
                put(KEY_VERSION_CODE, versionCode)
            }
            .toMap()
    }

    companion object {
        private const val KEY_VERSION_CODE = "version_code"
        private const val KEY_VERSION_NAME = "version_name"

        fun passed(versionName: String,
                   versionCode: Int): AppVersionResult {
            return AppVersionResult(
                "app_version",
                Summary.PASSED,
                Score.NEUTRAL,
                versionName,
                versionCode)
        }
    }
}
