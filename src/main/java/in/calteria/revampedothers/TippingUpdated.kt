/*
 * OthersEvent carrying the chosen tip option, which may be null.
 */
package `in`.calteria.revampedothers

import `in`.calteria.checkout.pojo.SelectedTipOption

data class TippingUpdated(
    val selectedTipOption: SelectedTipOption?
) : OthersEvent
