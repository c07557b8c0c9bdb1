/*
 * Base type for the copy and share effects that ReferralLogic dispatches.
 */
package `in`.calteria.dunzocashpage.referral

sealed class ReferralCodeEffect
