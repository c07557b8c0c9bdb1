/*
 * Displays a terms-and-conditions bottom sheet with a title and a list of entries, built on a
 * ConstraintLayout. The companion factory inflates the layout, and onFinishInflate then attaches
 * the view binding. setBottomSheetData stores the action, installs a fresh adapter, fills the
 * title and list, and logs a load analytics event. Every UI step goes through the nullable
 * binding, so if it is called before inflation finishes, nothing is shown but the event is still
 * logged.
 */
package `in`.calteria.productlist

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.TncBottomSheetAction
import `in`.calteria.productlist.data.OfferTnCData
import app.ui.binding.TncBottomSheetBinding
import home.viewholders.WidgetViewHolderFactory
import widget.WidgetCallback

class TncBottomSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: TncBottomSheetBinding? = null
    private var tncData: TncBottomSheetAction? = null

    private fun setDataToUI() {
        binding?.let {
            it.titleText.text =
                tncData?.title?.text?.spannedText(tncData?.title?.span, context)
            val adapterList = mutableListOf<OfferTnCData>()
            tncData?.tncs?.forEach { tnc ->
                adapterList.add(OfferTnCData(tnc))
            }
            // The adapter is read back from the list rather than kept in a field, so this only
            // works after setUpAdapter has installed a BaseHomeAdapter.
            val adapter = it.itemsList.adapter as? BaseHomeAdapter
            adapter?.setData(adapterList)
        }
    }

    private fun setUpAdapter(widgetCallback: WidgetCallback) {
        val adapter = BaseHomeAdapter(widgetCallback = widgetCallback, viewHolderFactory = WidgetViewHolderFactory())
        binding?.itemsList?.adapter = adapter
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = TncBottomSheetBinding.bind(this)
    }

    fun setBottomSheetData(
        action: TncBottomSheetAction,
        widgetCallback: WidgetCallback,
        text:String?,
        offerId: String?,
    ) {
        tncData = action
        // This must come before setDataToUI, which looks up the adapter that this call installs.
        setUpAdapter(widgetCallback)
        setDataToUI()
        // Null offerId or text values go into the map unchanged.
        mapOf("offer_id" to offerId, "sub_text" to text).run {
            widgetCallback.logAnalytics(
                eventName = AnalyticsEvent.OFFER_TNC_BOTTOM_SHEET_LOAD.value,
                map = this
            )
        }
    }

    companion object {
        fun getTnCBottomSheetView(context: Context): TncBottomSheetLayout {
            // The cast throws if the layout's root view is not this class.
            return View.inflate(context, R.layout.tnc_bottom_sheet, null) as TncBottomSheetLayout
        }
    }
}
