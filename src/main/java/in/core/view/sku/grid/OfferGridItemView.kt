/*
 * Adds a text view for an offer to the grid card views.
 */
package `in`.core.view.sku.grid

import android.widget.TextView

interface OfferGridItemView : GridItemView {
    fun offer(): TextView
}
