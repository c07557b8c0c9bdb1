/*
 * Referral-code effect that carries the message text to be shared.
 */
package `in`.calteria.dunzocashpage.referral

data class ShareViaMoreOptionsEffect(val shareMessage: String) : ReferralCodeEffect()
