/*
 * Turns taps on the whole item view into a PrescriptionAddNew click sent to the widget callback,
 * with taps grouped by a 400 ms debounce.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.PrescriptionAddNew
import `in`.core.checkout.model.AddMorePrescriptionImage
import java.util.concurrent.TimeUnit
import json.adapters.WidgetModel
import timber.log.Timber
import widget.WidgetCallback

class AddMorePrescriptionImageViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        render(model as AddMorePrescriptionImage, widgetCallback)
    }

    private fun render(model: AddMorePrescriptionImage, widgetCallback: WidgetCallback) {
        // debounce waits until 400 ms pass with no further tap and then emits only the last one,
        // so a quick burst of taps sends a single click; it emits off the main thread, which is
        // why observeOn comes before the callback, and stream errors go to Timber.
        com.jakewharton.rxbinding2.view.RxView.clicks(itemView)
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                widgetCallback.onClick(PrescriptionAddNew)
            }, {
                Timber.e(it)
            })
    }
}
