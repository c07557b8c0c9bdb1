/*
 * Effect that asks for the cash page to be fetched, optionally for a location.
 */
package `in`.calteria.dunzocashpage.referral

import `in`.calteria.pillion.base.NeoLocation

data class FetchCalteriaCashPageEffect(
    val location: NeoLocation? = null
) : CalteriaCashPageEffect()
