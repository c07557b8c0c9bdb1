package home.viewholders

import android.view.View
import app.home.widgets.LabeledCategoryTileViewHolder
import com.calteria.user.R
import json.adapters.WidgetModel

/**
 * Tiles of the category ribbon: every item is an image tile with its label and overlay badge.
 */
class CategoryTileAltViewFactory : ViewHolderFactory2 {

    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        return LabeledCategoryTileViewHolder(parent)
    }

    override fun type(item: WidgetModel): Int {
        return R.layout.labeled_category_tile
    }
}
