/*
 * Result of the signature check, scored 1 when passed and -3 when failed. Only a failed result
 * carries a fingerprint, which toMap adds to the base entries.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary

data class ApkTamperResult(
  override val checkName: String,
  override val summary: Summary,
  override val score: Score,
  private val tamperedApkSha256: String? = null
) : Result {
  override fun toMap(): Map<String, Any> {
    return super.toMap()
        .toMutableMap()
        .apply {
          // The key is omitted rather than set to null, because the map's values are non-null.
          tamperedApkSha256?.run {
            put(KEY_TAMPERED_SHA256, this)
          }
        }
        .toMap()
  }

  companion object {
    private const val KEY_TAMPERED_SHA256 = "tampered_sha256"

    fun failed(tamperedApkSha256: String): ApkTamperResult {
      return ApkTamperResult(ApkTamperCheck.NAME, Summary.FAILED, Score(-3), tamperedApkSha256)
    }

    fun passed(): ApkTamperResult {
      return ApkTamperResult(ApkTamperCheck.NAME, Summary.PASSED, Score(1))
    }
  }
}
