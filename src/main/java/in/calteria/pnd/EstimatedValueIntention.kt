/*
 * Intention carrying an estimated value as a plain integer.
 */
package `in`.calteria.pnd

data class EstimatedValueIntention(
    val estimatedValue: Int
) : PnDIntention()
