/*
 * Shows the search clear button when it receives true and hides it with GONE on false, looking the
 * button up again on each call.
 */
package com.calteria.orderListing

import android.view.View
import android.widget.ImageView
import com.calteria.user.R
import com.calteria.utils.ViewUtils

class ClearButtonVisibilityConsumer(private val view:View): io.reactivex.functions.Consumer<Boolean>{

    override fun accept(visible : Boolean) {
        view.findViewById<ImageView>(R.id.searchEditTextClearButton).let {
            ViewUtils.setVisibleOrGone(it, visible)
        }
    }
}
