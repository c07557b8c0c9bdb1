/*
 * Sealed root of the user actions this screen's model accepts.
 */
package `in`.calteria.pillion.lookingforpartner

import `in`.calteria.pillion.architecture.Intention

sealed class LookingForPartnerIntention : Intention
