/*
 * LookingForPartnerIntention with no data; every use shares this one object.
 */
package `in`.calteria.pillion.lookingforpartner

object RetryConfirmBookingIntention : LookingForPartnerIntention()
