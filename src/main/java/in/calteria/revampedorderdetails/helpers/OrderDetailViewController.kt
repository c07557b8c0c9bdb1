/*
 * Implements OrderDetailView over an already inflated ViewGroup, turning each interface call into
 * changes to views found by id, dialogs or bottom sheets. The init block wires the back and help
 * clicks and installs a BaseHomeAdapter on both widget lists, and later methods cast those
 * adapters back to BaseHomeAdapter or WidgetRecyclerAdapter. User actions leave through
 * widgetCallback as OrderDetailAction wrappers. Notices that a sheet was shown, retry requests and
 * forced task refreshes are posted to the dispatcher. Loading, error, confirm-items and widget
 * visibility are toggled by separate show and hide pairs that do not reset one another.
 */
package `in`.calteria.revampedorderdetails.helpers

import com.calteria.user.R
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.images.ImageLoadRequest
import app.tracking.WidgetDiff

import com.calteria.pojo.SpanText
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.spToPx
import com.facebook.shimmer.ShimmerFrameLayout

import androidx.core.content.res.ResourcesCompat

import `in`.core.OrderDetailAction
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.executeAfterAllAnimationsAreFinished
import `in`.calteria.extensions.fontResourceId
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.pnd.PricingBreakdownDialog
import `in`.calteria.pnd.http.GetPndPricingResponse
import `in`.calteria.revampedorderdetails.api.OrderDetailBottomSheetData
import `in`.calteria.revampedorderdetails.api.OrderDetailHeader
import `in`.calteria.revampedorderdetails.bottomsheet.AlcoholBottomSheetData
import `in`.calteria.revampedorderdetails.bottomsheet.AlcoholBottomSheetHelper
import `in`.calteria.revampedorderdetails.bottomsheet.OrderDetailBottomSheet
import `in`.calteria.revampedorderdetails.interfaces.OrderDetailView
import `in`.calteria.revampedorderdetails.model.AlcoholBottomSheetShownEvent
import `in`.calteria.revampedorderdetails.model.BackPressedEvent
import `in`.calteria.revampedorderdetails.model.CheckAndShowOrderDetailBottomSheetEvent
import `in`.calteria.revampedorderdetails.model.OrderDetailBottomSheetShownEvent
import `in`.calteria.revampedorderdetails.model.OrderDetailEvent
import `in`.calteria.revampedorderdetails.model.RetryOrderDetailsApiEvent
import `in`.calteria.revampedorderdetails.model.SupportClickedEvent
import `in`.calteria.revampedorderdetails.viewholderimpl.OrderDetailViewHolderFactoryImpl
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEvent
import `in`.calteria.revampedtasktracking.adapter.TrackOrderItemAnimator
import `in`.calteria.revampedtasktracking.helper.CalteriaProgressButtonHelper
import `in`.calteria.store.base.EventDispatcher

import logging.CrashlyticsLogger

import widget.WidgetCallback
import widget.WidgetRecyclerAdapter

/**
 * The same widgetCallback is shared by both list adapters, the back and help handlers, the alcohol
 * sheet and the order detail sheet.
 */
class OrderDetailViewController(
    private val view: ViewGroup,
    private val widgetCallback: WidgetCallback,
    private val dispatcher: EventDispatcher<OrderDetailEvent>
) : OrderDetailView {
    /**
     * Each lazy lookup searches view once, on first access, and then reuses the result. Because
     * init touches ivBack, tvHelp, rvWidgets and rvStickyWidgets, those ids must already exist in
     * view when the controller is constructed.
     */
    private val rvWidgets by lazy { view.findViewById<RecyclerView>(R.id.rv_widgets) }
    private val ivBack by lazy { view.findViewById<ImageView>(R.id.iv_back) }
    private val tvHelp by lazy { view.findViewById<TextView>(R.id.tv_help) }
    private val rvStickyWidgets by lazy { view.findViewById<RecyclerView>(R.id.rv_widgets_sticky) }
    private val errorContainer by lazy { view.findViewById<LinearLayout>(R.id.ll_error_container) }
    private val shimmerLayout by lazy { view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container) }
    private val tvHeaderTitle by lazy { view.findViewById<TextView>(R.id.tv_header_title) }
    private val subtitleContainer by lazy { view.findViewById<LinearLayout>(R.id.ll_subtitle_container) }
    private val ivOrderStatus by lazy { view.findViewById<ImageView>(R.id.iv_order_status) }
    private val rootMotionLayout by lazy { view.findViewById<MotionLayout>(R.id.motion_root) }
    /**
     * This is a string resource rather than a view, and it is read once and reused for every
     * subtitle row.
     */
    private val bullet by lazy { view.context.resources.getString(R.string.bullet) }
    private val progressBarConfirmItems by lazy { view.findViewById<ProgressBar>(R.id.progress_bar_confirm_items) }

    /**
     * The view is inflated with no parent, so its layout params are set here explicitly. Example:
     * for subtitles "Delivered" and "2 items", index 0 yields "Delivered" and index 1 yields "
     * $bullet 2 items".
     */
    private fun getSubtitleView(index: Int, spanText: SpanText): View {
        (View.inflate(view.context, R.layout.layout_subtitle_text, null) as TextView).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // The font is resolved from its resource name each time a row is built.
            typeface = ResourcesCompat.getFont(
                context,
                "gilroy-medium".fontResourceId()
            )

            // Adds 2sp of extra spacing, converted to pixels, and keeps the line-height multiplier
            // at 1.
            setLineSpacing(2f.spToPx(context).toFloat(), 1f)

            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Every subtitle after the first is prefixed with a bullet separator
            text =
                if (index > 0) " $bullet ".plus(spanText.text.spannedText(spanText.span)) else spanText.text.spannedText(
                    spanText.span
                )
            // apply is inline, so this return leaves getSubtitleView itself with the configured
            // TextView.
            return this
        }
    }

    /**
     * A non-null list replaces all rows, so repeated setHeader calls do not pile up subtitles. An
     * empty list leaves the container visible but with no rows.
     */
    private fun setSubtitle(data: List<SpanText>?) {
        if (data != null) {
            subtitleContainer.visibility = View.VISIBLE
            subtitleContainer.removeAllViews()
            data.forEachIndexed { index, spanText ->
                subtitleContainer.addView(getSubtitleView(index, spanText))
            }
        } else {
            // INVISIBLE keeps the row's space in the layout. The old rows stay attached until the
            // next non-null list clears them.
            subtitleContainer.visibility = View.INVISIBLE
        }
    }

    private fun setupActionBar() {
        // Clicks within 400 ms of the previous handled click are ignored
        ivBack.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own timestamp, so back and help are throttled independently.
            // Example: taps at 1000 ms, 1300 ms and 1450 ms dispatch at 1000 and 1450. The
            // starting value of 0 lets the first tap through.
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) return
                widgetCallback.onClick(OrderDetailAction(BackPressedEvent))
                // The time is recorded only after the event is handed off, so ignored taps do not
                // extend the window.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
        tvHelp.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) return
                widgetCallback.onClick(OrderDetailAction(SupportClickedEvent))
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    private fun setupRecyclerView() {
        // Only the main list gets TrackOrderItemAnimator. The sticky list keeps RecyclerView's
        // default animator.
        rvWidgets.itemAnimator = TrackOrderItemAnimator()
        rvWidgets.adapter =
            BaseHomeAdapter(widgetCallback, viewHolderFactory = OrderDetailViewHolderFactoryImpl())
        rvWidgets.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
    }

    private fun setupStickyRecyclerView() {
        rvStickyWidgets.adapter =
            BaseHomeAdapter(widgetCallback, viewHolderFactory = OrderDetailViewHolderFactoryImpl())
        rvStickyWidgets.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * This runs after the lazy property declarations above it, so the setup calls can use them.
     */
    init {
        setupActionBar()
        setupRecyclerView()
        setupStickyRecyclerView()
    }

    /**
     * Nothing is shown here. It only posts the task id and sheet data, and the receiver of that
     * event decides whether a sheet appears.
     */
    override fun checkAndShowOrderDetailBottomSheet(
        taskId: String,
        data: OrderDetailBottomSheetData
    ) {
        dispatcher.postEvent(
            CheckAndShowOrderDetailBottomSheetEvent(taskId, data)
        )
    }

    /**
     * The widget lookup always uses the main list. The taskId is used only when showToast is true,
     * to request a forced refresh of that task.
     */
    override fun hideActionButtonLoader(
        widgetId: String,
        taskId: String,
        showToast: Boolean
    ) {
        // The cast assumes the adapter installed in setupRecyclerView is still attached.
        CalteriaProgressButtonHelper.findAndUpdateTheWidget(
            rvWidgets.adapter as WidgetRecyclerAdapter,
            widgetId,
            showToast
        )
        if (showToast) {
            dispatcher.postEvent(
                OrderListingEvent.ForceUpdateTaskComponentEvent(taskId)
            )
        }
    }

    override fun hideLoading() {
        shimmerLayout.setVisibility(false)
        // Stopping the animation as well as hiding the layout keeps the shimmer from running while
        // hidden, and showLoading restarts it.
        shimmerLayout.stopShimmer()
    }

    override fun setHeader(header: OrderDetailHeader) {
        ImageLoadRequest.ImageRequestBuilder(
            ivOrderStatus,
            header.iconUrl
        ).loadWithState()
        tvHeaderTitle.text = header.title.text.spannedText(header.title.span)
        setSubtitle(header.subtitle)
        // A missing flag shows the help button by default, and only an explicit false hides it.
        if (header.showSupportButton == null) {
            tvHelp.setVisibility(true)
        } else {
            tvHelp.setVisibility(header.showSupportButton)
        }
    }

    override fun showAlcoholBottomSheet(taskId: String, isCancelEnabled: Boolean) {
        AlcoholBottomSheetHelper.createAndShowAlcoholBottomSheet(
            view.context,
            widgetCallback,
            AlcoholBottomSheetData(
                taskId, isCancelEnabled
            ),
            R.style.BottomSheetGuestlogin
        )
        // The shown event is posted immediately after the show call, without waiting for any user
        // response.
        dispatcher.postEvent(
            AlcoholBottomSheetShownEvent
        )
    }

    /**
     * The container is made visible first. ErrorWrapper then receives the root view, the error, a
     * fixed page key, both container ids, the source, and a retry lambda that only posts
     * RetryOrderDetailsApiEvent.
     */
    override fun showError(t: Throwable?, source: String) {
        errorContainer.setVisibility(true)
        ErrorWrapper.showNetworkError(
            view,
            t,
            "order_details_page_load",
            R.id.ll_error_container,
            R.id.motion_root,
            source
        ) {
            dispatcher.postEvent(RetryOrderDetailsApiEvent)
        }
    }

    override fun showLoading() {
        shimmerLayout.setVisibility(true)
        shimmerLayout.startShimmer()
    }

    override fun showOrderDetailBottomSheet(
        taskId: String,
        data: OrderDetailBottomSheetData
    ) {
        // A new sheet instance is built on every call. The posted event carries the taskId, which
        // the sheet itself never receives.
        OrderDetailBottomSheet(
            view.context,
            data,
            widgetCallback = widgetCallback
        ).show()
        dispatcher.postEvent(OrderDetailBottomSheetShownEvent(taskId))
    }

    override fun showPricingBreakdown(
        listOfPricingData: List<GetPndPricingResponse.Pricing>,
        breakdownTitle: String
    ) {
        // Unlike the bottom sheets, this dialog posts no shown event.
        PricingBreakdownDialog(
            view.context,
            breakdownTitle,
            listOfPricingData
        ).show()
    }

    override fun showStickyWidgets(widgets: List<HomeScreenWidget>) {
        val listToSubmit = widgets
        // If the list matches what the adapter already holds, the method returns before
        // rootMotionLayout is shown. After hideWidgets, resubmitting the same list therefore does
        // not make the layout visible again.
        if ((rvStickyWidgets.adapter as BaseHomeAdapter).dataSet.deepEqualTo(listToSubmit)) {
            CrashlyticsLogger.log("Same data, hence no change")
            return
        }
        // Both this method and showWidgets reveal the shared motion root.
        rootMotionLayout.setVisibility(true)
        (rvStickyWidgets.adapter as BaseHomeAdapter).setData(listToSubmit)
    }

    override fun showToast(message: String) {
        CalteriaUtils.showMessageToast(message)
    }

    override fun showWidgets(widgets: List<HomeScreenWidget>) {
        val listToSubmit = widgets
        if ((rvWidgets.adapter as BaseHomeAdapter).dataSet.deepEqualTo(listToSubmit)) {
            CrashlyticsLogger.log("Same data, hence no change")
            return
        }
        rootMotionLayout.setVisibility(true)
        (rvWidgets.adapter as BaseHomeAdapter).setData(listToSubmit)
        // post defers the scroll until after the current message, so it runs after setData has
        // been handled and lands on the new first item.
        rvWidgets.post {
            rvWidgets.scrollToPosition(0)
        }
    }

    override fun hideConfirmItemsLoader() {
        // GONE removes the bar from layout, while showConfirmItemsLoader makes it VISIBLE.
        progressBarConfirmItems.visibility = View.GONE
    }

    override fun hideError() {
        errorContainer.setVisibility(false)
    }

    override fun hideWidgets() {
        // Hiding the motion root hides everything inside it. Only showWidgets or showStickyWidgets
        // with changed data make it visible again.
        rootMotionLayout.setVisibility(false)
    }

    /**
     * The diff is applied only to the main list, inside the block given to
     * executeAfterAllAnimationsAreFinished rather than immediately.
     */
    override fun loadWidgetUpdates(widgetUpdates: WidgetDiff) {
        rvWidgets.executeAfterAllAnimationsAreFinished {
            (rvWidgets.adapter as BaseHomeAdapter).applyWidgetDiff(widgetUpdates, 0)
        }
    }

    /**
     * The event name is fixed. The map, which may be null, is passed through unchanged.
     */
    override fun logPageLoad(map: Map<String, String>?) {
        Analytics.trackEvent(
            "track_order_order_details_load",
            map
        )
    }

    override fun showConfirmItemsLoader() {
        progressBarConfirmItems.visibility = View.VISIBLE
    }
}
