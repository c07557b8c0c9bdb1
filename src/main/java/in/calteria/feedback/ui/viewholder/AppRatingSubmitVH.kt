/*
 * Binds an app-rating submit widget to a single button. The model's title sets the button text and
 * decides whether the button is shown. Its isEnabled flag picks the enabled or disabled background
 * and clickable state. Debounced taps are sent to the widget callback as an AppRatingSubmitAction
 * carrying the model's action. bind casts the generic model and hands it to setupUI, which does
 * all the view work.
 */
package `in`.calteria.feedback.ui.viewholder

import android.view.View
import com.calteria.user.R
import json.adapters.WidgetModel
import android.widget.Button
import androidx.core.content.ContextCompat
import app.feedback.action.AppRatingSubmitAction
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.feedback.model.AppRatingSubmit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.WidgetCallback

internal class AppRatingSubmitVH(itemView: View) : BaseWidgetViewHolder(itemView){

  /**
   * Null when the layout has no Button with this id; every use below is null-safe, so binding then
   * changes nothing.
   */
  private val submitButton: Button? = itemView.findViewById<View>(R.id.submitButton) as? Button

  private fun setupUI(model: AppRatingSubmit, widgetCallback: WidgetCallback) {
    val data = model.data
    if (data.title.isNotNullAndNotEmpty()) {

      submitButton?.text = data.title
      // clicks are debounced by 400 ms, errors are only logged
      submitButton?.apply { RxView.clicks(this)
              .debounce(400, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({
                // Reached on the main thread because of observeOn, since debounce by itself
                // delivers on RxJava's computation scheduler rather than the UI thread.
                widgetCallback.onClick(AppRatingSubmitAction(model.action))
              }, { Timber.e(it) })
      }
      submitButton?.visibility = View.VISIBLE
    } else {
      submitButton?.visibility = View.GONE
    }

    with(model.isEnabled) {
      // A null isEnabled leaves the button's background and enabled state exactly as they were
      // before this bind.
      if (this != null) {
        if (this) {
          submitButton?.background = ContextCompat.getDrawable(itemView.context, R.drawable.app_rating_submit_enabled)
          submitButton?.isEnabled = true
        } else {
          submitButton?.background = ContextCompat.getDrawable(itemView.context, R.drawable.app_rating_submit_disabled)
          submitButton?.isEnabled = false
        }

      }
    }
  }


  override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
    // Any model type other than AppRatingSubmit makes this cast throw a ClassCastException.
    model as AppRatingSubmit
    setupUI(model, widgetCallback)
  }
}
