/*
 * Holds a chosen pickup address, with an optional contact, as a PnDIntention.
 */
package `in`.calteria.pnd

import `in`.calteria.others.RedefinedLocation
import `in`.calteria.pnd.http.PndContact

data class PickupAddressSelectedIntention(
    val address: RedefinedLocation?,
    val contact: PndContact? = null
) : PnDIntention()
