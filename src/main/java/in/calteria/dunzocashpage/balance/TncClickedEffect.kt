/*
 * Carries the TnCPage that the effect handler passes to openTncPage.
 */
package `in`.calteria.dunzocashpage.balance

import `in`.calteria.dunzocashpage.referral.TnCPage

data class TncClickedEffect(val tnCPage: TnCPage) : CalteriaCashBalanceEffect()
