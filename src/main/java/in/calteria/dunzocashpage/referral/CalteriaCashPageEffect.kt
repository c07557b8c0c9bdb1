/*
 * Sealed base for cash page effects, whose subclasses stay in this package and module.
 */
package `in`.calteria.dunzocashpage.referral

sealed class CalteriaCashPageEffect
