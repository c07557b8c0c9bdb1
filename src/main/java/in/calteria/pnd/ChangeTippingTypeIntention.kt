/*
 * Intention carrying the chosen tip option, which may be null.
 */
package `in`.calteria.pnd

import `in`.calteria.checkout.pojo.SelectedTipOption

data class ChangeTippingTypeIntention(
    val selectedTipOption: SelectedTipOption?
) : PnDIntention()
