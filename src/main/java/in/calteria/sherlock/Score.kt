/*
 * Wraps an integer check score; Report sums these values into its trust score.
 */
package `in`.calteria.sherlock

data class Score(val value: Int) {
    companion object {
        val NEUTRAL = Score(0)
    }
}
