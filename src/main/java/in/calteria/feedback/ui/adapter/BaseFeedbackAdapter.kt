/*
 * Adapter for lists of feedback widgets that passes its callback, factory and item list to
 * WidgetRecyclerAdapter, with defaults of a no-op callback, an empty list and the feedback view
 * holder factory.
 */
package `in`.calteria.feedback.ui.adapter

import `in`.calteria.home.http.BaseCalteriaWidget
import json.adapters.WidgetModel
import home.viewholders.ViewHolderFactory2
import widget.NoOpWidgetCallback
import widget.WidgetCallback
import widget.WidgetRecyclerAdapter

class BaseFeedbackAdapter(
    widgetCallback: WidgetCallback = NoOpWidgetCallback(),
    list: List<BaseCalteriaWidget> = emptyList(),
    factory: ViewHolderFactory2 = FeedbackViewHolderFactoryImpl<WidgetModel>()
) : WidgetRecyclerAdapter(widgetCallback, factory, list) {

    /**
     * RecyclerView passes the payload on to the payload-aware bind, so the change can be handled
     * as a partial update.
     */
    fun notifyItemChangedAtPosition(position: Int, payLoad: BaseCalteriaWidget) =
        notifyItemChanged(position, payLoad)

}
