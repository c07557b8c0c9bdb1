/*
 * A countermeasure that ends the process with exit status 0 after a random pause.
 */
package `in`.calteria.sherlock.countermeasures

import `in`.calteria.sherlock.CounterMeasure

class CrashCounterMeasure : CounterMeasure {

	companion object {
		private const val NAME = "crash"
	}

	override val name: String
		get() = NAME

	override fun execute() {
		Thread.sleep(CrashCounterMeasureKt.randomDelay())
		System.exit(0)
	}

}
