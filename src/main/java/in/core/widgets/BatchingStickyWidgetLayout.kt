/*
 * Fills a sticky batching widget from BatchingData: title and message text, an optional info icon,
 * and a checkbox. The binding is created in onFinishInflate, so bindBatchingData must run after
 * inflation. Tapping the icon opens a tooltip bottom sheet and logs an event that includes the
 * eventMeta from the last bind. When the user toggles the checkbox, the change is sent to the
 * callback as BatchingCheckClicked.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.StickyWidgetBinding
import batching.BatchingData
import com.calteria.user.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.core.BatchingCheckClicked
import `in`.core.checkout.model.TooltipData
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.toHtml
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.others.BottomSheetHelper
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.WidgetCallback

class BatchingStickyWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var dialog: BottomSheetDialog? = null
    /**
     * Set on each bindBatchingData call and read when the tooltip opens, so the tooltip event
     * carries the meta from the latest bind.
     */
    private var eventMeta: Map<String, String>? = null
    private var binding: StickyWidgetBinding? = null

    /**
     * Throws NullPointerException if called before onFinishInflate has created the binding.
     */
    fun getBinding(): StickyWidgetBinding {
        return binding!!
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    private fun onCheckedChanged(widgetCallback: WidgetCallback, isChecked: Boolean) {
        widgetCallback.onClick(BatchingCheckClicked(isChecked))
    }

    private fun showTooltip(tooltipData: TooltipData, widgetCallback: WidgetCallback) {
        val bottomSheetHelper = BottomSheetHelper()
        val bottomSheetDefaultView = View.inflate(context, R.layout.item_unreliable_partner_tooltip, null).apply {
            findViewById<TextView>(com.visa.R.id.title).text = tooltipData.title.toHtml()
            findViewById<TextView>(R.id.msg).text = tooltipData.subtitle.toHtml()
            findViewById<ImageView>(R.id.okay_iv).setOnClickListener { dismissDialog() }
        }
        // The returned dialog is kept so the okay icon can dismiss it; opening another tooltip
        // replaces the reference.
        dialog = bottomSheetHelper.show(bottomSheetDefaultView, context, false, EmptyBottomSheetBehaviour())
        val analyticsMap = LinkedHashMap<String, String>()
        // For title "A" and subtitle "B" the value is "title: A ,subtitle: B". It is built from
        // the raw strings, not the HTML-rendered text.
        analyticsMap["delivery_state_tooltip_clicked"] = "title: " + tooltipData.title + " ,subtitle: " + tooltipData.subtitle
        widgetCallback.logAnalytics(
            AnalyticsEvent.CP_DELIVERY_STATE_TOOLTIP_CLICKED.value,
            analyticsMap.addValueNullable(eventMeta)
        )
    }

    fun bindBatchingData(batchingData: BatchingData, widgetCallback: WidgetCallback) {
        eventMeta = batchingData.eventMeta()
        val batchInfo = batchingData.batchData()
        // A title of length 0 hides its view; the message below follows the same rule.
        getBinding().termsTitleTextView.setVisibility(batchInfo.title().length > 0)
        getBinding().termsTitleTextView.text = batchInfo.title().toHtml()
        getBinding().termsMessageTextView.setVisibility(batchInfo.subTitle().length > 0)
        getBinding().termsMessageTextView.text = batchInfo.subTitle().toHtml()
        getBinding().infoIcon.setVisibility(batchInfo.tooltipData().isNotNull())
        // Debounce waits until 400 ms pass with no further click, so a burst of taps opens one
        // sheet, 400 ms after the last tap. Debounce emits off the main thread, so the result is
        // moved back to it before the dialog is built.
        if (batchInfo.tooltipData().isNotNull()) {
            // Debounced clicks on the info icon open the tooltip sheet
            com.jakewharton.rxbinding2.view.RxView.clicks(getBinding().infoIcon)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ showTooltip(batchInfo.tooltipData()!!, widgetCallback) }, { Timber.e(it) })
        }
        // The listener is removed before isChecked is set so that restoring isBatched from data
        // does not report a click the user never made. It is then reattached so later user toggles
        // reach the callback.
        getBinding().termsCheckBox.setOnCheckedChangeListener(null)
        getBinding().termsCheckBox.isChecked = batchInfo.isBatched()
        getBinding().termsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged(widgetCallback, isChecked)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = StickyWidgetBinding.bind(this)
    }

    // Keeps the bottom sheet's default behaviour
    class EmptyBottomSheetBehaviour : BottomSheetHelper.SetBottomSheetBehaviour {
        override fun setBehaviour(view: View) {
        }
    }
}
