/*
 * Recycler adapter for checkout widgets that wraps the base binding with per-item styling. It also
 * passes the sampling-flow flag to the process task widget. For each bind it sets the flag,
 * applies styling, runs the base binding and then draws borders, in that order.
 */
package `in`.calteria.checkout.adapter

import checkout.adapter.factory.CheckoutWidgetFactory
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.ViewHolderFactory2
import `in`.core.checkout.model.PayNowConfirmOrder
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import widget.NoOpWidgetCallback
import widget.WidgetCallback
import widget.WidgetRecyclerAdapter

open class BaseCheckoutAdapter(
    widgetCallback: WidgetCallback = NoOpWidgetCallback(),
    list: List<BaseCalteriaWidget> = emptyList(),
    factory: ViewHolderFactory2 = CheckoutWidgetFactory(),
    private val isSamplingFlow: Boolean? = false
) : WidgetRecyclerAdapter(widgetCallback, factory, list) {
    /**
     * Passing the widget as payload lets the holder rebind only the changed part instead of doing
     * a full bind.
     */
    fun notifyItemChangedAtPosition(position: Int, payLoad: BaseCalteriaWidget) {
        notifyItemChanged(position, payLoad)
    }

    /**
     * Items whose view type is PROCESS_TASK are treated as PayNowConfirmOrder and given the flag,
     * with a null flag stored as false.
     */
    override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
        // The process task widget needs to know about the sampling flow
        if ((dataSet[position] as BaseCalteriaWidget).viewTypeForBaseAdapter == "PROCESS_TASK") {
            (dataSet[position] as PayNowConfirmOrder).data.isSamplingFlow = isSamplingFlow ?: false
        }
        // Items that are not BaseCalteriaWidget get no styling.
        val customStyle: CustomStyling? =
            if (dataSet[position] is BaseCalteriaWidget) (dataSet[position] as BaseCalteriaWidget).styling() else null

        if (customStyle != null) {
            holder.applyStyling(holder.itemView, customStyle)
        }
        // Base binding runs between styling and borders, so borders are applied after the holder's
        // content is bound.
        super.onBindViewHolder(holder, position)
        if (customStyle != null) {
            holder.applyBorders(holder.itemView, customStyle)
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns the constructor value as given, which may be null, while binding maps null to false.
     */
    fun isSamplingFlow() = isSamplingFlow
}
