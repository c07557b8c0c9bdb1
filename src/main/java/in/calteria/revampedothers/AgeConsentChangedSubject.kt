/*
 * Click subject reporting whether the user has provided age consent.
 */
package `in`.calteria.revampedothers

data class AgeConsentChangedSubject(
    val ageConsentProvided : Boolean
) : OthersClickSubject()
