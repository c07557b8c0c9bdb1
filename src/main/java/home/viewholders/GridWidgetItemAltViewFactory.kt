package home.viewholders

import android.view.View
import app.home.widgets.PillGridItemViewHolder
import com.calteria.user.R
import json.adapters.WidgetModel

/**
 * Cells of the icon grid: every item is a pill-style cell with an optional subtitle and badge.
 */
class GridWidgetItemAltViewFactory : ViewHolderFactory2 {

    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        return PillGridItemViewHolder(parent)
    }

    override fun type(item: WidgetModel): Int {
        return R.layout.pill_grid_widget_item
    }
}
