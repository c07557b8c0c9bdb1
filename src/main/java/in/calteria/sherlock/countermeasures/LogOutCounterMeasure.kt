/*
 * A countermeasure that waits the same random delay as the crash countermeasure, then runs the
 * caller-supplied log-out lambda on the calling thread.
 */
package `in`.calteria.sherlock.countermeasures

import `in`.calteria.sherlock.CounterMeasure

class LogOutCounterMeasure(private val logOutAction: () -> Unit) : CounterMeasure {

	companion object {
		private const val NAME = "log_out"
	}

	override val name: String
		get() = NAME

	override fun execute() {
		Thread.sleep(CrashCounterMeasureKt.randomDelay())
		logOutAction()
	}

}
