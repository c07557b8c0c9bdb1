/*
 * Supplies a bottom sheet behaviour whose setBehaviour leaves the content view unchanged.
 */
package com.calteria.orderDetails

import android.view.View
import `in`.calteria.others.BottomSheetHelper

class EmptyBottomSheetBehaviour: BottomSheetHelper.SetBottomSheetBehaviour {
    override fun setBehaviour(contentView: View) {}
}
