package com.calteria.pojo

/**
 * Unlinks the Paytm wallet: the wallet's access token and the phone number it is linked to.
 */
class PaytmLogout {
    var access_token: String? = null
    var phone: String? = null
}
