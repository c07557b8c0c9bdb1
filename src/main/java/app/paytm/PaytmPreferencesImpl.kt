/*
 * Reads the stored Paytm access token; a missing one becomes an empty string.
 */
package app.paytm

import com.calteria.utils.AppPreferences

class PaytmPreferencesImpl(
    private val preferences: AppPreferences = AppPreferences.getInstance()
) : PaytmPreferences {
    override val authToken: String
        get() = preferences.paytmAccessToken.orEmpty()
}
