/*
 * Hands a login widget's data and callback to the item view, but only when that view is a
 * LoginWidgetLayout.
 */
package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.LoginWidget
import `in`.core.checkout.widgets.LoginWidgetLayout
import json.adapters.WidgetModel
import widget.WidgetCallback
import logging.AppLogger

class LoginWidgetViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindLogin(model as LoginWidget, widgetCallback)
    }

    fun bindLogin(
        widget: LoginWidget,
        widgetCallback: WidgetCallback
    ) {
        // This is a safe cast. With any other view type nothing is bound and only an info line is
        // logged, whereas the model cast in bind throws.
        val layout = (itemView as? LoginWidgetLayout)
        if (layout != null) {
            layout.setData(widget.data, widgetCallback)
        } else {
            AppLogger.i("LoginWidgetVH - Layout not inflated")
        }
    }
}
