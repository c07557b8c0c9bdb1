/*
 * Carries a single Double estimated value as a kind of OthersIntention.
 */
package `in`.calteria.others

data class EstimatedValueIntention(val estimatedValue: Double) : OthersIntention()
