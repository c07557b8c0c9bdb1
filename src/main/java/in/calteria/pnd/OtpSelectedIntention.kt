/*
 * Intention carrying whether the secure OTP option is turned on.
 */
package `in`.calteria.pnd

data class OtpSelectedIntention(
    val isSecureOtpEnabled: Boolean
) : PnDIntention()
