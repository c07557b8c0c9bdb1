/*
 * Binds a feedback option made of a checkbox and an optional comment field. Checking the box
 * reveals the comment field and a character counter. Debounced checkbox clicks report the checked
 * state and the current comment text, and every text edit updates the counter and reports the new
 * text through the same widget callback. The watcher is kept in a field so each bind can detach
 * the one added by the previous bind. The hint comes from the model or a string resource, with a
 * trailing asterisk painted in the limit color.
 */
package `in`.calteria.feedback.ui.viewholder

import android.text.Editable
import com.calteria.user.R
import json.adapters.WidgetModel
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.feedback.action.AppRatingFeedbackOptionAction
import app.feedback.action.FeedbackOptionEditTextChanged
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.feedback.model.FeedbackOption
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.WidgetCallback

internal class FeedbackOptionWithCommentVH(view: View) : BaseWidgetViewHolder(view){

  private val feedbackOptionWithComment: CheckBox? = itemView.findViewById<View>(R.id.feedbackOptionWithComment) as? CheckBox
  private val feedbackOptionEditText: EditText? = itemView.findViewById<View>(R.id.feedbackOptionEditText) as? EditText
  private val feedbackOptionCharLimit: TextView? = itemView.findViewById<View>(R.id.feedbackOptionCharLimit) as? TextView
  /**
   * Holds the watcher added by the most recent bind; it is null before the first bind.
   */
  private var feedbackOptionTextWatcher: TextWatcher? = null

  /**
   * Shows the length as, for example, "250/1000"; the warning color is used only when the length
   * is exactly 1000, so 999 and 1001 both get the normal color.
   */
  private fun updateEditTextCharLimitView(text: String) {
    val numChar = text.length
    val charCountText = "$numChar/1000"
    feedbackOptionCharLimit?.text = charCountText
    if (numChar == 1000) {
      feedbackOptionCharLimit?.setTextColor(ContextCompat.getColor(itemView.context, R.color.feedback_char_limit_reached))
    } else {
      feedbackOptionCharLimit?.setTextColor(ContextCompat.getColor(itemView.context, R.color.feedback_char_limit_normal))
    }
  }

  override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
    model as FeedbackOption
    //set title
    feedbackOptionWithComment?.let { checkBox ->
      checkBox.text = model.data.title
      checkBox.let { RxView.clicks(it) }
        .debounce(400, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // isChecked is read after the click has already toggled the box, so it reports the new
          // state.
          widgetCallback.onClick(AppRatingFeedbackOptionAction(checkBox.isChecked, model, feedbackOptionEditText?.text.toString()))
        }, { Timber.e(it) })
    }

    //set listener to show hide edittext
    feedbackOptionWithComment?.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        feedbackOptionEditText?.visibility = View.VISIBLE
        feedbackOptionCharLimit?.visibility = View.VISIBLE
        // Sets the counter from the field's current text, because afterTextChanged only updates it
        // on later edits.
        updateEditTextCharLimitView(feedbackOptionEditText?.text.toString())
      } else {
        feedbackOptionEditText?.visibility = View.GONE
        feedbackOptionCharLimit?.visibility = View.GONE
      }
    }

    // Without this removal, each rebind of a recycled holder would leave earlier watchers
    // attached, and they would report edits against the models they were bound with.
    feedbackOptionTextWatcher?.let { feedbackOptionEditText?.removeTextChangedListener(it) }
    val textWatcher = object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        updateEditTextCharLimitView(s.toString())
        // Text edits are also reported through onClick, along with the model, so the receiver
        // knows which option the text belongs to.
        widgetCallback.onClick(FeedbackOptionEditTextChanged(s.toString(), model))
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    feedbackOptionTextWatcher = textWatcher
    feedbackOptionEditText?.addTextChangedListener(textWatcher)

    //set hint
    var hintText = itemView.context.getString(R.string.feedback_comment_hint)
    // A non-null hint from the model, even an empty one, replaces the resource string.
    model.data.hint?.let {
      hintText = it
    }

    if (hintText.isNotEmpty()) {
      // Takes the last character; for "Tell us more*" it is "*", so only that final character gets
      // the colored span.
      val substring = hintText.substring(hintText.length - 1, hintText.length)
      if("*".equals(substring)) {
        val spannable = SpannableString(hintText)
        spannable.setSpan(
          ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.feedback_char_limit_reached)), hintText.length - 1, hintText.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        feedbackOptionEditText?.hint = spannable
        // Returning here stops the plain hint assignment below from overwriting the spanned hint.
        return
      }
    }
    feedbackOptionEditText?.hint = hintText
  }
}
