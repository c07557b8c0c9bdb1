/*
 * Maps offer widget models to layout ids and layout ids to view holders, so type() and create()
 * must agree on each id. A BxgyOfferProgressItem is typed with BXGY_OFFER_PROGRESS_LAYOUT, and
 * create() later turns that id into a BxgyOfferProgressViewHolder.
 */
package `in`.calteria.productlist.factory

import android.view.View
import androidx.annotation.LayoutRes
import `in`.calteria.productlist.data.BxgyOfferProgressItem
import `in`.calteria.productlist.viewholders.BxgyOfferProgressViewHolder
import com.calteria.user.R
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.UnknownWidgetViewHolder
import home.viewholders.ViewHolderFactory2

class OfferViewHolderTypeFactoryImpl<T : WidgetModel> : ViewHolderFactory2 {
    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder =
        when (viewType) {
            // Any other view type gets an UnknownWidgetViewHolder around a new, empty View made
            // from the parent's context.
            BXGY_OFFER_PROGRESS_LAYOUT -> BxgyOfferProgressViewHolder(parent)
            else -> UnknownWidgetViewHolder(View(parent.context))
        }

    @LayoutRes
    override fun type(item: WidgetModel): Int {
        // Other items take their layout id from UnknownWidgetViewHolder, keyed by the item's
        // viewTypeForBaseAdapter.
        return when (item) {
            is BxgyOfferProgressItem -> BXGY_OFFER_PROGRESS_LAYOUT
            else -> UnknownWidgetViewHolder.layoutForUnknownType(item.viewTypeForBaseAdapter)
        }
    }

    companion object {
        // Layout resource id of the BXGY offer progress item
        @LayoutRes
        private const val BXGY_OFFER_PROGRESS_LAYOUT = R.layout.bxgy_offer_progress_item
    }
}
