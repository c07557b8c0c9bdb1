/*
 * Binds an action-button widget into a row of progress buttons under an optional title. bind casts
 * the generic model, the title is hidden when blank, and the button container is emptied and
 * rebuilt on every bind, so a recycled row never keeps buttons from its previous model. The
 * companion's createButton inflates each button, hides dismiss buttons, gives the others equal
 * weight and attaches a debounced listener. A click on a confirmation or pay action puts that
 * button into loading and records loaderShown on the model, which the next bind reads back to show
 * the spinner again.
 */
package app.home.widgets

import android.content.Context
import android.os.SystemClock
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.visa.R
import `in`.core.customviews.CalteriaProgressButton
import `in`.calteria.extensions.setBackgroundWithStroke
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.ItemConfirmationAction
import `in`.calteria.home.action.PayAction
import `in`.calteria.home.http.ActionButtonUI
import `in`.calteria.home.http.ActionButtonWidget
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import widget.WidgetCallback

/**
 * Minimum gap in milliseconds between two accepted clicks on the same button; a tap that comes
 * sooner than this after the last accepted one is ignored.
 */
private const val DEBOUNCE_INTERVAL = 400L

class ActionButtonsHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    /**
     * Lazy, so each view is looked up once per holder, on first use, and reused across rebinds.
     */
    private val titleLazy = lazy { itemView.findViewById<TextView>(R.id.title) }
    private val buttonContainerLazy = lazy { itemView.findViewById<LinearLayout>(R.id.button_container) }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws ClassCastException if this holder is given any other widget model.
        bindModel(model as ActionButtonWidget, widgetCallback)
    }

    private fun bindModel(model: ActionButtonWidget, widgetCallback: WidgetCallback) {
        showText(model.data.title?.text.spannedText(model.data.title?.span))
        renderButtons(model.data.actionButtons, widgetCallback)
    }

    private fun renderButtons(actionButtons: List<ActionButtonUI>, widgetCallback: WidgetCallback) {
        buttonContainer.removeAllViews()
        // Only non-dismiss buttons count toward weightSum, because dismiss buttons are added but
        // GONE. For example, three buttons with one dismiss give weightSum 2, so each visible
        // button of weight 1 takes half the row.
        buttonContainer.weightSum = actionButtons.count { it.dismissButton != true }.toFloat()
        actionButtons.forEach { button ->
            createButton(itemView.context, button, widgetCallback).also {
                buttonContainer.addView(it)
            }
        }
    }

    private fun showText(spannableString: SpannableString?) {
        // A null or blank title collapses the view instead of leaving empty space.
        if (spannableString.isNullOrBlank()) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = spannableString
            titleView.visibility = View.VISIBLE
        }
    }

    private val titleView: TextView
        get() = titleLazy.value
    private val buttonContainer: LinearLayout
        get() = buttonContainerLazy.value

    companion object {

        fun createButton(
            context: Context,
            actionButton: ActionButtonUI,
            widgetCallback: WidgetCallback
        ): View {
            // Inflated with no parent, so it has no layout params until they are set below.
            return (View.inflate(context, R.layout.action_button_view, null) as CalteriaProgressButton).also { progressButton ->
                if (actionButton.dismissButton == true) {
                    progressButton.visibility = View.GONE
                } else {
                    progressButton.visibility = View.VISIBLE
                    // Weight 1 is the per-button share that weightSum in renderButtons counts.
                    progressButton.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.0f
                    )

                    progressButton.setText(
                        actionButton.text.text.spannedText(actionButton.text.span)
                    )
                    progressButton.setProgressBarColor(`in`.dortarix.hypersdk.R.color.white)
                    progressButton.setBackgroundWithStroke(
                        actionButton.backgroundColor,
                        actionButton.borderColor
                    )

                    // Reads back the loading state stored by an earlier click, so a rebind keeps
                    // the spinner.
                    progressButton.setLoading(actionButton.loaderShown == true)

                    progressButton.setOnClickListener(
                        DebouncedClickListener(
                            DEBOUNCE_INTERVAL,
                            actionButton,
                            progressButton,
                            widgetCallback
                        )
                    )
                }
            }
        }

        private class DebouncedClickListener(
            private val intervalMillis: Long,
            private val actionButton: ActionButtonUI,
            private val button: CalteriaProgressButton,
            private val widgetCallback: WidgetCallback
        ) : View.OnClickListener {

            /**
             * Starts at 0, so the first click passes unless the device booted less than
             * intervalMillis ago.
             */
            var lastClickTime = 0L

            override fun onClick(v: View) {
                // Measured from the last accepted click only: with clicks at 10000, 10300 and
                // 10450 ms, the second is dropped (300 < 400) and the third is accepted (450 ≥
                // 400).
                if (SystemClock.elapsedRealtime() - lastClickTime >= intervalMillis) {
                    val action = actionButton.action
                    when (action) {
                        is ItemConfirmationAction, is PayAction -> {
                            // The flag is written into the model, so it survives rebinding this
                            // widget.
                            actionButton.loaderShown = true
                            button.setLoading(true)
                            widgetCallback.onItemClicked(action)
                        }
                        else -> {
                            // Other actions clear the flag without changing the button's current
                            // loading state, so only a later rebind shows no spinner.
                            actionButton.loaderShown = false
                            widgetCallback.onItemClicked(action)
                        }
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            }
        }
    }
}
