/*
 * Handles a tap on one category by logging an analytics event that carries the category's title
 * text as "to_category_name", then sending a CategoryDropDownAction for that category to the
 * widget callback.
 */
package `in`.core.widgets

import `in`.core.CategoryDropDownAction
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.store.viewModel.storecategoryrevamp.data.Category
import widget.WidgetCallback

internal class CategoryClickHandler(
    private val category: Category,
    private val widgetCallback: WidgetCallback
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        val metaData: MutableMap<String, String?> = mutableMapOf()
        metaData["to_category_name"] = category.title?.text

        widgetCallback.logAnalytics(AnalyticsEvent.SP_CATEGORY_CLICKED.value, metaData)
        widgetCallback.onClick(CategoryDropDownAction(category))
    }
}
