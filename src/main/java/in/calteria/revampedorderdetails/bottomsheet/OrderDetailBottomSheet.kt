/*
 * Shows a bottom sheet dialog, cancelable by default, that fills an image, title, subtitle and a
 * row of action buttons from an OrderDetailBottomSheetData. onCreate inflates the binding and sets
 * it as content, then render fills the views and passes the button list to setActions. A button
 * click forwards that button's optional action to widgetCallback and then dismisses the dialog.
 */
package `in`.calteria.revampedorderdetails.bottomsheet

import com.calteria.user.R
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.images.ImageLoadRequest
import app.ui.binding.LinearItemBinding2
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setBackgroundWithStroke
import `in`.calteria.extensions.spannedText
import `in`.calteria.revampedorderdetails.api.BottomSheetActionButton
import `in`.calteria.revampedorderdetails.api.OrderDetailBottomSheetData
import widget.WidgetCallback

class OrderDetailBottomSheet(
    context: Context,
    private val data: OrderDetailBottomSheetData,
    private val cancelable: Boolean = true,
    val widgetCallback: WidgetCallback,
) : BottomSheetDialog(context, R.style.TipBottomSheetTheme) {

    /**
     * Assigned in onCreate; render and setActions read it, so calling them before onCreate would
     * throw.
     */
    private lateinit var binding: LinearItemBinding2

    /**
     * Each button gets weight 1, and setActions sets weightSum to the list size, so buttons share
     * the space equally; three buttons get a third each.
     */
    private fun createActionButtonView(button: BottomSheetActionButton): View {
        return (View.inflate(context, R.layout.button, null) as Button).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f,
            )
            text = button.text.text.spannedText(button.text.span)
            setBackgroundWithStroke(button.backgroundColor, button.borderColor)
            setOnClickListener(object : View.OnClickListener {
                var lastClickTime = 0L
                override fun onClick(v: View) {
                    // Each button keeps its own timer, so a click within 400 ms of the last
                    // handled click on that button is ignored.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400) return
                    button.action?.let { widgetCallback.onItemClicked(it) }
                    // Dismisses even when the button has no action, so such a button only closes
                    // the sheet.
                    dismiss()

                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        }
    }

    private fun render() {
        ImageLoadRequest.ImageRequestBuilder(binding.linearImage, data.imageUrl)
            .setPlaceholder(R.drawable.default_item_icon)
            .loadWithState()
        binding.linearTitle.text = data.title.text.spannedText(data.title.span)
        binding.linearSubtitle.text = data.subTitle.text.spannedText(data.subTitle.span)

        setActions(data.actionButtons)
    }

    private fun setActions(buttonList: List<BottomSheetActionButton>?) {
        // A null or empty list clears old buttons and hides the container, so no blank row is left
        // behind.
        if (buttonList.isNotNullAndNotEmpty()) {
            binding.linearContainer.run {
                visibility = View.VISIBLE
                removeAllViews()
                weightSum = buttonList!!.size.toFloat()
                buttonList.forEach {
                    addView(createActionButtonView(it))
                }
            }
        } else {
            binding.linearContainer.run {
                removeAllViews()
                visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = LinearItemBinding2.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setCancelable(cancelable)

        // super.onCreate runs after the content view is set, and render comes last because it
        // reads binding.
        super.onCreate(savedInstanceState)
        render()
    }
}
