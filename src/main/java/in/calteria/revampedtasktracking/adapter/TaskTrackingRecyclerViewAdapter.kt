package `in`.calteria.revampedtasktracking.adapter

import home.viewholders.ViewHolderFactory2
import json.adapters.WidgetModel
import widget.WidgetCallback
import widget.WidgetRecyclerAdapter

/**
 * The bottom sheet list of the tracking screen: widget rows built by the tracking view holder
 * factory, starting with the given models.
 */
class TaskTrackingRecyclerViewAdapter(
    widgetCallback: WidgetCallback,
    factory: ViewHolderFactory2,
    models: List<WidgetModel>
) : WidgetRecyclerAdapter(widgetCallback, factory, models)
