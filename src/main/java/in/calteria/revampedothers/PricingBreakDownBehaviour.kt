/*
 * Plugs into BottomSheetHelper as a bottom sheet behaviour; setBehaviour leaves the view
 * unchanged.
 */
package `in`.calteria.revampedothers

import android.view.View
import `in`.calteria.others.BottomSheetHelper

class PricingBreakDownBehaviour: BottomSheetHelper.SetBottomSheetBehaviour {
    override fun setBehaviour(view: View) {

    }
}
