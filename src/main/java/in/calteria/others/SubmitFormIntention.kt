/*
 * Carries only a nearByLocation Boolean flag as an OthersIntention.
 */
package `in`.calteria.others

data class SubmitFormIntention(val nearByLocation: Boolean) : OthersIntention()
