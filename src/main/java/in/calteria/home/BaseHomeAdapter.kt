/*
 * Extends the widget recycler adapter so that each bound row is styled from its widget's styling
 * before the base binding runs, and bordered after it. Product rows and product-grid rows get ids
 * from hashes of their SKU id or their title.
 */
package `in`.calteria.home

import com.calteria.pojo.sku.ProductItem
import `in`.core.model.ProductGridRowXWidget
import `in`.calteria.home.http.BaseCalteriaWidget
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.ViewHolderFactory2
import widget.NoOpWidgetCallback
import widget.WidgetCallback
import widget.WidgetRecyclerAdapter

open class BaseHomeAdapter(
    widgetCallback: WidgetCallback = NoOpWidgetCallback(),
    var parentEnabled: Boolean = true,
    list: List<Any> = emptyList(),
    viewHolderFactory: ViewHolderFactory2
) : WidgetRecyclerAdapter(widgetCallback, viewHolderFactory, list) {

    override fun getItemId(position: Int): Long {
        // Items of any other type all map to -1. Equal SKU ids or titles give equal ids.
        val aid = when {
            list[position] is ProductItem -> (list[position] as ProductItem).skuId.hashCode()
            list[position] is ProductGridRowXWidget -> (list[position] as ProductGridRowXWidget).title.hashCode()
            else -> -1
        }
        return aid.toLong()
    }

    override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
        // Casts every list item to BaseCalteriaWidget, so the list must hold only such widgets
        // here. Styling is applied before the base class binds the content, and borders after it.
        holder.applyStyling(holder.itemView, (list[position] as BaseCalteriaWidget).styling())
        super.onBindViewHolder(holder, position)
        holder.applyBorders(holder.itemView, (list[position] as BaseCalteriaWidget).styling())
    }

    /**
     * The widget is passed as the payload, so RecyclerView hands it to the payload overload of
     * onBindViewHolder rather than asking for a plain rebind.
     */
    fun notifyItemChangedAtPosition(position: Int, payLoad: BaseCalteriaWidget) {
        this.notifyItemChanged(position,payLoad)
    }
}
