/*
 * Sealed root type for click subjects; it declares no members itself.
 */
package `in`.calteria.revampedothers

sealed class OthersClickSubject
