/*
 * Holds a guest-auth reply: an optional payload plus optional code and error strings.
 */
package `in`.calteria.deferredregistration.getauth.data.model

data class GuestAuthResponse(
    val data: GuestResponseData?,
    val code: String?,
    val error: String?
)
