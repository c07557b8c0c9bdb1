/*
 * Supplies a bottom-sheet behaviour hook that leaves the given view unchanged.
 */
package `in`.calteria.homepage

import android.view.View
import `in`.calteria.others.BottomSheetHelper

class LocationBlockerBottomSheetBehaviour : BottomSheetHelper.SetBottomSheetBehaviour {
    override fun setBehaviour(view: View) {
        //do nothing
    }
}
