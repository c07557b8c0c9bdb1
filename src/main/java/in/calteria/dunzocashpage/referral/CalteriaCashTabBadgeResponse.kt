/*
 * Holds badge data for the cash tab, and can check whether every display field is absent.
 */
package `in`.calteria.dunzocashpage.referral

import `in`.calteria.homepage.components.UIData

data class CalteriaCashTabBadgeResponse constructor(
    val dismissible: Boolean? = true,
    val text: String?,
    val bgColor: String?,
    val textColor: String?,
    val iconUrl: String? = null
) : UIData() {
    /**
     * This is true only when text, both colours and iconUrl are all null, and it ignores
     * dismissible.
     */
    fun containsNullData() =
        text == null && bgColor == null && textColor == null && iconUrl == null
}
