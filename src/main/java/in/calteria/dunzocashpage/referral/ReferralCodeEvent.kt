/*
 * Base type for the copy and share events ReferralLogic handles, each mapped to one effect.
 */
package `in`.calteria.dunzocashpage.referral

sealed class ReferralCodeEvent
