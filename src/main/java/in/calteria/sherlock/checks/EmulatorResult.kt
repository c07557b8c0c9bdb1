/*
 * The emulator check's result, whose toMap adds the emulator flag to the inherited Result entries.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary

data class EmulatorResult(override val checkName: String,
                          override val summary: Summary,
                          override val score: Score,
                          val emulator: Boolean) : Result {

  override fun toMap(): Map<String, Any> = super.toMap().toMutableMap().also { it[KEY_EMULATOR] = emulator }.toMap()

  companion object {

    private const val KEY_EMULATOR = "emulator"

    // An emulator gives FAILED with Score(-2) and emulator = true. passed is the opposite case,
    // with Score(1) and false.
    fun failed() = EmulatorResult(EmulatorCheck.NAME, Summary.FAILED, Score(-2), true)

    fun passed() = EmulatorResult(EmulatorCheck.NAME, Summary.PASSED, Score(1), false)

  }

}
