/*
 * Opens a bottom sheet fully expanded. The peek height on the sheet's parent behaviour is set from
 * the second value of the screen size pair.
 */
package com.calteria.activities

import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.view.View

import com.calteria.utils.CalteriaUtils

import `in`.calteria.others.BottomSheetHelper

class BottomSheetPeekSetup(private val activity: CheckoutActivity) : BottomSheetHelper.SetBottomSheetBehaviour {

    override fun setBehaviour(view: View) {
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)

        // The second value from getScreenSize is truncated by toInt. The view must have a parent,
        // or the cast above throws.
        behavior.peekHeight = CalteriaUtils.getScreenSize(activity).second.toInt()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
