/*
 * Empties the search field whenever any value arrives, ignoring the value; the fragment feeds it
 * clear-button clicks.
 */
package com.calteria.orderListing

import android.view.View
import android.widget.EditText
import com.calteria.user.R

class ClearSearchTextConsumer<T>(private val view:View): io.reactivex.functions.Consumer<T>{

    override fun accept(value: T) {
        view.findViewById<EditText>(R.id.searchEditText).setText(null)
    }

}
