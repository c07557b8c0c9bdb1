/*
 * Root of the closed set of events that the cash page's effect handler emits.
 */
package `in`.calteria.dunzocashpage.referral

sealed class CalteriaCashEvent
