/*
 * Recycler adapter for coupon screen widgets, built on WidgetRecyclerAdapter with the coupon view
 * holder factory by default. On each bind it applies the item's own styling to the item view
 * before the base bind and its borders after it. Coupon entry rows can be re-bound on request, and
 * single positions can be refreshed with a widget as the change payload.
 */
package `in`.calteria.couponCode.adapter

import `in`.calteria.couponCode.factory.CouponCodeViewHolderFactoryImpl
import `in`.calteria.couponCode.model.CouponEntryWidgetModel
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling

import widget.NoOpWidgetCallback
import widget.WidgetCallback
import widget.WidgetRecyclerAdapter

import home.viewholders.BaseWidgetViewHolder
import home.viewholders.ViewHolderFactory2

class CouponCodeRVAdapter(
    widgetCallback: WidgetCallback = NoOpWidgetCallback(),
    list: List<BaseCalteriaWidget> = emptyList(),
    factory: ViewHolderFactory2 = CouponCodeViewHolderFactoryImpl<BaseCalteriaWidget>()
) : WidgetRecyclerAdapter(widgetCallback, factory, list) {

    /**
     * Only asks for a rebind of each coupon entry row. The list content is not changed, and other
     * widgets are not notified.
     */
    fun clearCouponCode() {
        list.forEachIndexed { index, baseCalteriaWidget ->
            if (baseCalteriaWidget is CouponEntryWidgetModel) {
                notifyItemChanged(index)
            }
        }
    }

    fun notifyItemChangedAtPosition(index: Int, payLoad: BaseCalteriaWidget) {
        notifyItemChanged(index, payLoad)
    }


    /**
     * Items that are not BaseCalteriaWidget, or whose styling is null, skip both styling steps and
     * get only the base bind.
     */
    override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
        var widget: CustomStyling? =
            if (dataSet[position] is BaseCalteriaWidget) {
                (dataSet[position] as? BaseCalteriaWidget)?.styling()
            } else {
                null
            }

        widget?.let {
            holder.applyStyling(holder.itemView, it)
        }

        super.onBindViewHolder(holder, position)
        widget?.let {
            holder.applyBorders(holder.itemView, it)
        }
    }

}
