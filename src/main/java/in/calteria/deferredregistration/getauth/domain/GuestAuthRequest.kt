/*
 * Holds the device details sent for a guest login request; the last two fields may be null.
 */
package `in`.calteria.deferredregistration.getauth.domain

data class GuestAuthRequest(
        val device_id: String,
        val phone_make: String,
        val phone_type: String,
        val apps_flyer_id: String?,
        val device_token: String?
)
