package `in`.calteria.store.storeUtil

import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling


import widget.NoOpWidgetCallback
import widget.WidgetCallback
import widget.WidgetRecyclerAdapter

import home.viewholders.BaseWidgetViewHolder
import home.viewholders.ViewHolderFactory2

class UserInfoRVAdapter(
    widgetCallback: WidgetCallback = NoOpWidgetCallback(),
    list: List<BaseCalteriaWidget> = emptyList(),
    factory: ViewHolderFactory2 = UserInfoViewHolderFactoryImpl<BaseCalteriaWidget>()
) : WidgetRecyclerAdapter(widgetCallback, factory, list) {
    /**
     * Styling is applied before the base bind and borders after it. Items that are not
     * BaseCalteriaWidget, or whose styling is null, get neither.
     */
    override fun onBindViewHolder(holder: BaseWidgetViewHolder, i: Int) {
        var styling: CustomStyling? = null
        if (dataSet[i] is BaseCalteriaWidget) {
            styling = (dataSet[i] as? BaseCalteriaWidget)?.styling()
        }
        styling?.let { holder.applyStyling(holder.itemView, it) }
        super.onBindViewHolder(holder, i)
        styling?.let { holder.applyBorders(holder.itemView, it) }
    }
}
