/*
 * Adapts offer product list widgets for a RecyclerView and wraps the base widget binding with
 * per-item styling. Styling is applied to the item view before the base bind, and borders are
 * applied after it. By default it uses a no-op callback, an empty list and the offer view holder
 * factory.
 */
package `in`.calteria.productlist.adapter

import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.productlist.factory.OfferViewHolderTypeFactoryImpl
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.ViewHolderFactory2
import widget.NoOpWidgetCallback
import widget.WidgetCallback
import widget.WidgetRecyclerAdapter

class OfferProductListAdapter (
    widgetCallback: WidgetCallback = NoOpWidgetCallback(),
    list: List<BaseCalteriaWidget> = emptyList(),
    factory: ViewHolderFactory2 = OfferViewHolderTypeFactoryImpl<BaseCalteriaWidget>()
) :
    WidgetRecyclerAdapter(widgetCallback, factory, list) {

    override fun onBindViewHolder(
        holder: BaseWidgetViewHolder,
        position: Int,
    ) {
        // Only BaseCalteriaWidget items carry styling. Any other item gets null and skips both
        // styling steps.
        val styling = if (dataSet[position] is BaseCalteriaWidget) {
            (dataSet[position] as? BaseCalteriaWidget)?.styling()
        } else {
            null
        }
        styling?.let {
            holder.applyStyling(holder.itemView,it)
        }
        // The base bind sits between the two styling steps, so borders are added only after the
        // holder has bound its content.
        super.onBindViewHolder(holder, position)
        styling?.let {
            holder.applyBorders(holder.itemView,it)
        }
    }
}
