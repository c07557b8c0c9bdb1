/*
 * Carries the optional user and advertising ids of the identity check and exposes them as map
 * entries.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary

data class IdentityResult(
  override val checkName: String,
  override val summary: Summary,
  override val score: Score,
  val userId: String? = null,
  val advertisingId: String? = null
) : Result {

  /**
   * An id is left out when null, so a result with no ids maps to just the inherited Result
   * entries.
   */
  override fun toMap(): Map<String, Any> {
    val map = super.toMap().toMutableMap()
    if (userId != null) map[USER_ID] = userId
    if (advertisingId != null) map[ADVERT_ID] = advertisingId
    return map.toMap()
  }

  companion object {

    private const val USER_ID = "user_id"
    private const val ADVERT_ID = "advert_id"
    
    /**
     * Always PASSED with a NEUTRAL score, whatever ids are given, including null.
     */
    fun passed(userId: String?, advertisingId: String?) =
        IdentityResult(
            checkName = IdentityCheck.NAME,
            summary = Summary.PASSED,
            score = Score.NEUTRAL,
            userId = userId,
            advertisingId = advertisingId
        )
  }
}
