/*
 * Serves as the fallback for rows whose type is not recognised. bind does nothing, and
 * layoutForUnknownType records a non-fatal error naming the raw type string before returning the
 * dummy layout.
 */
package home.viewholders

import com.calteria.user.R
import android.view.View
import androidx.annotation.LayoutRes
import json.adapters.WidgetModel
import logging.CrashlyticsLogger
import widget.WidgetCallback

class UnknownWidgetViewHolder(val view: View) : BaseWidgetViewHolder(view) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        //leaving for unknown widget
    }

    companion object {

        @LayoutRes
        @JvmStatic
        fun layoutForUnknownType(model: String?): Int {
            val message = "Received unknown model with type: $model"
            // The error is recorded on every call, so each unknown row resolved through here adds
            // another report.
            CrashlyticsLogger.recordError(UnknownModelException(message))
            return R.layout.layout_dummy
        }
    }

    private class UnknownModelException(message: String) : Exception(message)
}
