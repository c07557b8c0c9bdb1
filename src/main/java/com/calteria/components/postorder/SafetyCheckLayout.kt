/*
 * Shows a collapsible safety-check panel with a header title, an optional header icon and a row of
 * cards built into binding.tagsContainer, one card per list entry. The view must finish inflating
 * first, because onFinishInflate creates the binding. Then updateData stores the callback, sets
 * the title, rebuilds the cards only when the list has changed, and attaches the click handler to
 * binding.secondRow. Tapping that row switches binding.scroll between GONE and VISIBLE, swaps the
 * arrow icon and reports the change through the stored WidgetCallback.
 */
package com.calteria.components.postorder

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ui.binding.SafetyCheckBinding
import app.images.ImageLoadRequest
import `in`.core.TaskTrackingAction
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import `in`.calteria.revampedtasktracking.viewmodel.CovidInfoCollapseStateChangedEvent
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.view.RxView
import safety.SafetyCheckData
import safety.SafetyHeader
import app.scheduler.MainScheduler
import timber.log.Timber
import widget.WidgetCallback

class SafetyCheckLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until onFinishInflate binds it, so reading binding before then throws from the
     * !!.
     */
    private var _binding: SafetyCheckBinding? = null

    val binding: SafetyCheckBinding
        get() = _binding!!

    /**
     * The last card list that was rendered, kept so an unchanged list does not rebuild the cards.
     */
    private var items: List<safety.SafetyInfoCards>? = null
    private var widgetCallback: WidgetCallback? = null

    private fun setClickListener() {
        // debounce emits only after 400 ms with no further click, so a burst of taps becomes a
        // single toggle; its emissions leave the main thread, which is why observeOn comes before
        // any view is touched.
        RxView.clicks(binding.secondRow)
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(MainScheduler.mainSchedulerInstance())
            .subscribe({
                if (binding.scroll.visibility == View.GONE) {
                    binding.scroll.visibility = View.VISIBLE
                    binding.startIcon.setImageResource(R.drawable.expand_up)
                } else {
                    binding.scroll.visibility = View.GONE
                    binding.startIcon.setImageResource(R.drawable.expand_down)
                }
                // The same event is sent for both expanding and collapsing; a null callback simply
                // skips the report.
                widgetCallback?.onClick(TaskTrackingAction(CovidInfoCollapseStateChangedEvent))
            }, { Timber.e(it) })
    }

    private fun setDataToRV(infoItems: List<safety.SafetyInfoCards>) {

        // Skip re-inflating the cards when the data has not changed
        this.items?.let {
            // On the first call items is null, so the cards are always built; after that an equal
            // list returns early and keeps the existing views.
            if (infoItems.deepEqualTo(it)) {
                return
            }
        }
        this.items = infoItems
        binding.tagsContainer.removeAllViews()
        infoItems.forEach { data ->
            val card =
                LayoutInflater.from(context).inflate(R.layout.safety_item_layout, null) as SafetyItemsLayout
            binding.tagsContainer.addView(card)
            // addView without params gives the card the container's default params, so this cast
            // assumes tagsContainer is a LinearLayout.
            val cardParam = card.layoutParams as LinearLayout.LayoutParams
            cardParam.width = resources.getDimension(R.dimen.dp150).toInt()
            cardParam.height = resources.getDimension(R.dimen.dp64).toInt()
            cardParam.rightMargin = resources.getDimension(R.dimen.margin_horizontal_8).toInt()
            card.layoutParams = cardParam
            card.updateData(data)
        }
    }

    private fun setTitle(safetyHeader: SafetyHeader) {
        binding.textView20.showWhenDataIsAvailable(
            safetyHeader.title().text.spannedText(safetyHeader.title().span)
        )
        // A null or blank icon skips the image request, leaving binding.start as it already is.
        if (safetyHeader.icon().isNotNullAndNotBlank()) {
            ImageLoadRequest.ImageRequestBuilder(binding.start, safetyHeader.icon())
                .setPlaceholder(R.drawable.green_tick)
                .loadWithState()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = SafetyCheckBinding.bind(this)
    }

    fun updateData(
        data: SafetyCheckData,
        widgetCallback: WidgetCallback? = null
    ) {
        this.widgetCallback = widgetCallback
        setTitle(data.header())
        setDataToRV(data.list())
        setClickListener()
    }
}
