package home.viewholders

import android.view.View
import app.home.widgets.GridItemViewHolder
import com.calteria.user.R
import json.adapters.WidgetModel

/**
 * Cells of the four-column grid: every item is a grid cell with its highlight and dividers.
 */
class GridWidgetItemViewFactory : ViewHolderFactory2 {

    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        return GridItemViewHolder(parent)
    }

    override fun type(item: WidgetModel): Int {
        return R.layout.grid_widget_item
    }
}
