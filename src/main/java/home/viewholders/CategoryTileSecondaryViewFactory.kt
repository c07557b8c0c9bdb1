package home.viewholders

import android.view.View
import app.home.widgets.CategoryTileViewHolder
import com.calteria.user.R
import json.adapters.WidgetModel

/**
 * Tiles of the category tiles widget: every item is an image tile with its overlay badge and no
 * label.
 */
class CategoryTileSecondaryViewFactory : ViewHolderFactory2 {

    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        return CategoryTileViewHolder(parent)
    }

    override fun type(item: WidgetModel): Int {
        return R.layout.view_holder_tile
    }
}
