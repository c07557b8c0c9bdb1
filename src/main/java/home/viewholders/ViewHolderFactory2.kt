package home.viewholders

import android.view.View
import json.adapters.WidgetModel

/**
 * Maps widget models to view types and builds the holder for a view type. The view type is a
 * layout resource id: the adapter inflates it and hands the inflated view to create().
 */
interface ViewHolderFactory2 {

    fun create(parent: View, viewType: Int): BaseWidgetViewHolder

    fun type(item: WidgetModel): Int
}
