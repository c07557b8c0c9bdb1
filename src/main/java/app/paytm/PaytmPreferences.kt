package app.paytm

/**
 * The stored Paytm login; an empty token means the user is not logged in.
 */
interface PaytmPreferences {
    val authToken: String
}
