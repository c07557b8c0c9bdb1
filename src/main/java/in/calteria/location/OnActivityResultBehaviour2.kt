/*
 * A bottom-sheet behaviour whose setBehaviour does nothing, leaving the given view unchanged.
 */
package `in`.calteria.location

import android.view.View
import `in`.calteria.others.BottomSheetHelper

class OnActivityResultBehaviour2 : BottomSheetHelper.SetBottomSheetBehaviour {
    override fun setBehaviour(view: View) = run {}
}
