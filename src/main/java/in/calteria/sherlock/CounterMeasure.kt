package `in`.calteria.sherlock

/**
 * A named action; execute takes and returns nothing, so its only outcome is side effects.
 */
interface CounterMeasure {
    val name: String

    fun execute()
}
