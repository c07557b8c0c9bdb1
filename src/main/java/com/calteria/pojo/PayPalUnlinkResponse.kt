package com.calteria.pojo

/**
 * Reply to a PayPal unlink; its message is shown to the user.
 */
data class PayPalUnlinkResponse(
    val message: String?
)
