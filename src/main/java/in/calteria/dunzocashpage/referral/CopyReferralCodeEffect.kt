package `in`.calteria.dunzocashpage.referral

/**
 * Effect holding a referral code. It is a ReferralCodeEffect subtype, not a
 * CalteriaCashBalanceEffect.
 */
data class CopyReferralCodeEffect(val referralCode: String) : ReferralCodeEffect()
