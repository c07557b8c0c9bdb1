/*
 * Pairs a title with a breakdown title for a PnD intention.
 */
package `in`.calteria.pnd

data class ViewPricingBreakdownIntention(val title: String, val breakdownTitle: String) : PnDIntention()
