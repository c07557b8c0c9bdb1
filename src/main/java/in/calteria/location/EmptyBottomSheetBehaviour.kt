/*
 * A no-op SetBottomSheetBehaviour: setBehaviour leaves the given view unchanged.
 */
package `in`.calteria.location

import android.view.View
import `in`.calteria.others.BottomSheetHelper

class EmptyBottomSheetBehaviour : BottomSheetHelper.SetBottomSheetBehaviour {
    override fun setBehaviour(view: View) {
        // no implementation needed
    }
}
