/*
 * A behaviour hook whose setBehaviour does nothing to the given view.
 */
package com.calteria.activities

import android.view.View

import `in`.calteria.others.BottomSheetHelper

class EmptyBottomSheetSetupAlt : BottomSheetHelper.SetBottomSheetBehaviour {
    override fun setBehaviour(view: View) {}
}
