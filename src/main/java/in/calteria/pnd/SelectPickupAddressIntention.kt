package `in`.calteria.pnd

/**
 * Single shared instance; the private constructor keeps it the only one.
 */
object SelectPickupAddressIntention : PnDIntention()
