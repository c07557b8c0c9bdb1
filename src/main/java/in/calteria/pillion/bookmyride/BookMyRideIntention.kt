/*
 * Sealed root type for this screen's intentions, implementing the architecture's Intention
 * interface.
 */
package `in`.calteria.pillion.bookmyride

import `in`.calteria.pillion.architecture.Intention

sealed class BookMyRideIntention : Intention
