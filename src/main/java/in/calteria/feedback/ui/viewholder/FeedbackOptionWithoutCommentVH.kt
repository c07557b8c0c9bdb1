/*
 * Binds a feedback option that is only a checkbox: its title comes from the model, and each
 * debounced click reports the checkbox's new checked state with no comment text.
 */
package `in`.calteria.feedback.ui.viewholder

import android.view.View
import com.calteria.user.R
import json.adapters.WidgetModel
import android.widget.CheckBox
import app.feedback.action.AppRatingFeedbackOptionAction
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.feedback.model.FeedbackOption
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.WidgetCallback

internal class FeedbackOptionWithoutCommentVH(view: View) : BaseWidgetViewHolder(view){
  private val feedbackOptionWithoutComment: CheckBox? = itemView.findViewById<View>(R.id.feedbackOptionWithoutComment) as? CheckBox

  override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
    // Any model other than FeedbackOption makes this cast throw.
    model as FeedbackOption
    feedbackOptionWithoutComment?.let { checkBox ->
      checkBox.text = model.data.title
      checkBox.let { RxView.clicks(it) }
        .debounce(400, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // The comment argument is null because this option has no comment field, whereas the
          // with-comment holder passes its EditText text.
          widgetCallback.onClick(AppRatingFeedbackOptionAction(checkBox.isChecked, model, null))
        }, { Timber.e(it) })
    }
  }
}
