package `in`.calteria.sherlock

import io.reactivex.Single

/**
 * A named check whose perform result is typed by T, a subtype of Result.
 */
interface Check<T : Result> {

    fun perform(): Single<T>

    /**
     * Default: builds the terminated result from the check's own name.
     */
    fun terminated(): Result = Result.terminated(name)

    val name: String
}
