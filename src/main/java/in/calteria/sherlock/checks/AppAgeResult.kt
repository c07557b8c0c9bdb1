/*
 * Holds the install and update times in epoch milliseconds. When mapped, it adds them formatted by
 * toIso8601, plus the whole days elapsed since each. Elapsed days are measured against the clock
 * at each toMap call, so repeated calls can differ.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary
import `in`.calteria.sherlock.extensions.toIso8601
import java.util.Date
import java.util.concurrent.TimeUnit

data class AppAgeResult(
  override val checkName: String,
  override val summary: Summary,
  override val score: Score,
  val firstInstallTime: Long,
  val lastUpdateTime: Long
) : Result {

  override fun toMap(): Map<String, Any> {
    val currentTime = System.currentTimeMillis()

    return super.toMap().toMutableMap().apply {
      put(KEY_FIRST_INSTALL_TIME, Date(firstInstallTime).toIso8601())
      put(KEY_LAST_UPDATE_TIME, Date(lastUpdateTime).toIso8601())
      put(KEY_DAYS_SINCE_FIRST_INSTALL, millisToDays(currentTime - firstInstallTime))
      put(KEY_DAYS_SINCE_LAST_UPDATE, millisToDays(currentTime - lastUpdateTime))
    }.toMap()
  }

  private fun millisToDays(millis: Long): Int {
    // Truncates toward zero: 129,600,000 ms (36 hours) gives 1, and a time in the future gives a
    // negative or zero count.
    return TimeUnit.DAYS.convert(millis, TimeUnit.MILLISECONDS).toInt()
  }

  companion object {
    private const val KEY_FIRST_INSTALL_TIME = "first_install_time"
    private const val KEY_LAST_UPDATE_TIME = "last_update_time"
    private const val KEY_DAYS_SINCE_FIRST_INSTALL = "days_since_first_install"
    private const val KEY_DAYS_SINCE_LAST_UPDATE = "days_since_last_update"

    fun passed(firstInstallTime: Long, lastUpdateTime: Long): AppAgeResult {
      // The score is always neutral, because this check records data without judging it.
      return AppAgeResult(AppAgeCheck.NAME, Summary.PASSED, Score.NEUTRAL, firstInstallTime, lastUpdateTime)
    }
  }
}
