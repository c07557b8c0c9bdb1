/*
 * Holds the texts shown when cash is added, with an optional subtext and an expiry time kept as a
 * string.
 */
package com.calteria.pojo.profile

data class CashAddedLandingData(
    val title: String,
    val description: String,
    val subtext: String?,
    val buttonTitle: String,
    val expirytime: String
) : BaseLandingData() {
    companion object {
        const val CALTERIA_CASH_EXPIRY_TEXT = "Your Brightcart cash will expire in"
    }
}
