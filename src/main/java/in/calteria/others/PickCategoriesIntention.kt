/*
 * Carries a chosen list of category strings as an OthersIntention.
 */
package `in`.calteria.others

data class PickCategoriesIntention(val categories: List<String>) : OthersIntention()
