/*
 * Intention carrying a chosen delivery address and contact, both nullable; contact defaults to
 * null.
 */
package `in`.calteria.pnd

import `in`.calteria.others.RedefinedLocation
import `in`.calteria.pnd.http.PndContact

data class DeliveryAddressSelectedIntention(
    val address: RedefinedLocation?,
    val contact: PndContact? = null
) : PnDIntention()
