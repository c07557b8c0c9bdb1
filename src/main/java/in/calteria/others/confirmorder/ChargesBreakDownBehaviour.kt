/*
 * Supplies a bottom-sheet behaviour whose setBehaviour leaves the given view untouched.
 */
package `in`.calteria.others.confirmorder

import android.view.View

import `in`.calteria.others.BottomSheetHelper

class ChargesBreakDownBehaviour : BottomSheetHelper.SetBottomSheetBehaviour {
    override fun setBehaviour(view: View) {
    }
}
