/*
 * Shows up to two buttons for the app-rating decision widget and forwards taps to the widget
 * callback. bind() casts the model and hands it to setupUI(), which sets each button's text,
 * visibility and click subscription in turn. The positive button sends GoogleAppFeedbackAction. A
 * button is shown only when its data object is present and its text is neither null nor empty;
 * otherwise it is set to GONE.
 */
package `in`.calteria.feedback.ui.viewholder

import com.calteria.user.R
import json.adapters.WidgetModel
import android.view.View
import android.widget.Button
import home.viewholders.BaseWidgetViewHolder
import widget.WidgetCallback
import app.feedback.action.FeedbackFormAction
import app.feedback.action.GoogleAppFeedbackAction
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.feedback.model.AppRatingDecision
import `in`.calteria.feedback.model.AppRatingDecisionData
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AppRatingDecisionVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    /**
     * Both lookups use a safe cast, so a layout without these ids, or with a different view type
     * under them, leaves the field null, and every later use of it is skipped.
     */
    private val actionButton: Button? = itemView.findViewById<View>(R.id.action_button) as? Button
    private val negativeActionButton: Button? = itemView.findViewById<View>(R.id.negative_action_button) as? Button

    private fun setupUI(widget: AppRatingDecision, widgetCallback: WidgetCallback) {
        val data: AppRatingDecisionData = widget.data
        if (data.positiveButton != null) {
            if (data.positiveButton.buttonText.isNotNullAndNotEmpty()) {
                actionButton?.text = data.positiveButton.buttonText
                // Debounced clicks on the main thread
                actionButton?.let {
                    // Debounce emits only after 400 ms without a tap, so a quick burst of taps
                    // yields a single onClick, fired 400 ms after the last tap rather than the
                    // first.
                    RxView.clicks(it)
                        .debounce(400L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            widgetCallback.onClick(GoogleAppFeedbackAction)
                        }, { error -> Timber.e(error) })
                }
                actionButton?.visibility = View.VISIBLE
            } else {
                actionButton?.visibility = View.GONE
            }
        } else {
            actionButton?.visibility = View.GONE
        }

        // The negative button follows the same rules as the positive one but sends
        // FeedbackFormAction.
        if (data.negativeButton != null) {
            if (data.negativeButton.buttonText.isNotNullAndNotEmpty()) {
                negativeActionButton?.text = data.negativeButton.buttonText
                negativeActionButton?.let {
                    RxView.clicks(it)
                        .debounce(400L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            widgetCallback.onClick(FeedbackFormAction)
                        }, { error -> Timber.e(error) })
                }
                negativeActionButton?.visibility = View.VISIBLE
            } else {
                negativeActionButton?.visibility = View.GONE
            }
        } else {
            negativeActionButton?.visibility = View.GONE
        }
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws ClassCastException for any other model type, so the factory must send
        // only AppRatingDecision models to this holder.
        model as AppRatingDecision
        setupUI(model, widgetCallback)
    }
}
