/*
 * Shows one coupon from a SingleCouponItem in a ConstraintLayout whose child views are reached
 * through SingleCouponListingBinding, bound once inflation finishes. updateData is the only entry
 * point: it builds a fresh terms adapter, attaches it to the recycler view, then fills texts,
 * images, the terms list and click handlers. Every click handler reports to the WidgetCallback,
 * either as an item action, an analytics event or both. Each listener is its own anonymous object
 * with its own last-click time, so repeats within 400 ms are dropped per view. A coupon in the
 * "unavailable" section gets a greyed disclaimer and a disabled apply button.
 */
package `in`.calteria.couponCode.widgets

import com.calteria.user.R
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SingleCouponListingBinding
import app.images.ImageLoadRequest
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.couponCode.adapter.CouponCodeRVAdapter
import `in`.calteria.couponCode.model.SingleCouponItem
import `in`.calteria.couponCode.model.TnCsData
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.action.CouponApplyClickAction
import `in`.calteria.home.http.CtaActionButton
import com.calteria.obvetec.utils.addValueNullable
import widget.WidgetCallback

class SingleCouponListingItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until onFinishInflate runs; the binding getter uses !!, so calling updateData earlier
     * throws a NullPointerException.
     */
    private var _binding: SingleCouponListingBinding? = null

    private lateinit var tnCsAdapter: CouponCodeRVAdapter

    val binding get() = _binding!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Done here rather than in the constructor because the child views exist only after
        // inflation has finished.
        _binding = SingleCouponListingBinding.bind(this)
    }

    fun updateData(
        model: SingleCouponItem,
        widgetCallback: WidgetCallback,
    ) {
        // A new adapter per bind means terms from an earlier coupon are never carried over; if the
        // new coupon has no terms, the fresh adapter is given no data.
        tnCsAdapter = CouponCodeRVAdapter(widgetCallback = widgetCallback)
        setupRecyclerView()
        setCouponCode(model.couponCodeString)
        setDisclaimer(model)
        setTitle(model.title)
        setSubTitle(model.subtitle)
        setRestrictionText(model.offerExemptedItemsText)
        setLeftIcon(model.iconUrl)
        setTnCsData(model.tncs)
        setupApplyAction(widgetCallback, model)
        // Also resets the details section to collapsed, so a view bound again while expanded
        // starts closed.
        setViewDetails(model, widgetCallback)
        setCouponImageWithCTA(model, widgetCallback)
    }

    private fun setCouponImageWithCTA(model: SingleCouponItem, widgetCallback: WidgetCallback) {
        binding.badgeImage.apply {
            // The badge is hidden when imageUrl is null or empty; the shimmer placeholder shows
            // while a real image loads.
            setVisibility(model.imageUrl.isNotNullAndNotEmpty())
            ImageLoadRequest.ImageRequestBuilder(this, model.imageUrl)
                .setPlaceholder(R.drawable.bg_shimmer)
                .loadWithState()
        }
        binding.discountText.showWhenDataIsAvailable(
            model.ctaActionButton?.text
        )
        // The badge and the discount text share identical handlers: both log CTA_CLICKED with
        // eventMeta and fire the CTA's action if one exists.
        binding.badgeImage.setonClickListener(
            widgetCallback = widgetCallback,
            data = model.eventMeta, model.ctaActionButton
        )

        binding.discountText.setonClickListener(
            widgetCallback = widgetCallback,
            data = model.eventMeta, model.ctaActionButton
        )
    }

    private fun setDisclaimer(
        model: SingleCouponItem
    ) {
        // getDimension returns pixels already scaled for the screen, which is why the size is
        // applied with COMPLEX_UNIT_PX rather than being scaled again.
        if (model.couponSection == UNAVAILABLE_SECTION) {
            binding.termsText.apply {
                setTextColor(ContextCompat.getColor(context, R.color.d__gray_line))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.data_recorder_internet_hug_size)
                )
            }
        } else {
            binding.termsText.apply {
                setTextColor(ContextCompat.getColor(context, R.color.color10))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.o_estimated_time_height)
                )
            }
        }
        // The text is set whatever the section; disclaimerText is read without a null check.
        binding.termsText.text = model.disclaimerText.text
    }

    private fun setLeftIcon(iconUrl: String?) {
        binding.logoImage.apply {
            ImageLoadRequest.ImageRequestBuilder(this, iconUrl)
                .setPlaceholder(R.drawable.bg_shimmer)
                .loadWithState()
        }
    }

    private fun setTnCsData(tncs: List<String>?) {
        // A null or empty list skips setData entirely.
        if (tncs.isNotNullAndNotEmpty()) {
            // Each term string becomes a TnCsData with a bullet size of 4; orEmpty only satisfies
            // the type, since the check above already excluded null.
            tnCsAdapter.setData(
                list = tncs?.map { TnCsData(title = it, bulletSize = DEFAULT_BULLET_SIZE) }.orEmpty().toMutableList()
            )
        }
    }

    private fun setViewDetails(model: SingleCouponItem, widgetCallback: WidgetCallback) {
        with(binding) {
            // Reset to collapsed: hide the group, cancel any running arrow animation, point the
            // arrow down and show the T&Cs label.
            group.setVisibility(false)
            arrowImage.animate().cancel()
            arrowImage.rotation = ARROW_DOWN_ROTATION
            counterText.text = context.getString(R.string.tncs)
            footerLayout.setOnClickListener(
                object : View.OnClickListener {
                    // Starts at 0, so the first click passes as long as more than 400 ms have
                    // elapsed since boot.
                    private var lastClickTime: Long = 0
                    override fun onClick(v: View) {
                        // Ignore clicks within 400 ms of the previous handled click
                        if ((SystemClock.elapsedRealtime() - lastClickTime) < 400L) return
                        // The current state is read from the group's visibility. When it is open,
                        // the handler rotates the arrow to 0 over 100 ms, restores the T&Cs label,
                        // hides the group and logs "collapse". Otherwise it rotates the arrow to
                        // 180, shows the hide label, reveals the group and logs "expand".
                        if (group.visibility == View.VISIBLE) {
                            arrowImage.animate()
                                .setDuration(ARROW_ROTATION_ANIM_DURATION)
                                .rotation(ARROW_DOWN_ROTATION)
                            counterText.text = context.getString(R.string.tncs)
                            group.setVisibility(isVisible = false)
                            logCouponDetailsClickedAnalyticsEvent(
                                "collapse",
                                model,
                                widgetCallback
                            )
                        } else {
                            arrowImage.animate()
                                .setDuration(ARROW_ROTATION_ANIM_DURATION)
                                .rotation(ARROW_UP_ROTATION)
                            counterText.text = context.getString(R.string.hide)
                            group.setVisibility(isVisible = true)
                            logCouponDetailsClickedAnalyticsEvent(
                                "expand",
                                model,
                                widgetCallback
                            )
                        }
                        // Updated only after a handled click, so ignored clicks don't extend the
                        // window: clicks at 1000, 1300 and 1500 ms handle the first, drop 1300
                        // (300 ms gap) and handle 1500 (500 ms after 1000).
                        lastClickTime = SystemClock.elapsedRealtime()
                    }
                }
            )
        }
    }

    /**
     * Merges fixed coupon keys with eventMeta through addValueNullable. model.tncs.toString()
     * gives the list's string form, or "null" when the list is null.
     */
    private fun logCouponDetailsClickedAnalyticsEvent(
        actionType: String,
        model: SingleCouponItem,
        widgetCallback: WidgetCallback,
    ) {
        widgetCallback.logAnalytics(
            AnalyticsEvent.COUPON_DETAILS_CLICKED.value,
            map = addValueNullable(
                first = mutableMapOf(
                    "coupon_id" to model.couponCodeId,
                    "coupon_name" to model.couponCodeString,
                    "coupon_text" to model.title,
                    "coupon_position" to model.couponPosition.toString(),
                    "coupon_section" to model.couponSection,
                    "action_type" to actionType,
                    "coupon_id_details_text" to model.tncs.toString()
                ),
                model.eventMeta
            )
        )
    }

    /**
     * The parameter it is the CTA's text and may be null, so the map's values are nullable.
     */
    private fun logCtaClicked(
        widgetCallback: WidgetCallback,
        it: String?,
        data: Map<String, String>?
    ) {
        val mapData = mutableMapOf(
            "cta_text" to it
        )
        widgetCallback.logAnalytics(
            AnalyticsEvent.CTA_CLICKED.value,
            addValueNullable(
                mapData,
                data
            )
        )
    }

    private fun setupApplyAction(widgetCallback: WidgetCallback, model: SingleCouponItem) {
        // Clearing the listener removes any handler left from an earlier bind of this view.
        if (model.couponSection == UNAVAILABLE_SECTION) {
            binding.actionButton.isEnabled = false
            binding.actionButton.setOnClickListener(null)
        } else {
            binding.actionButton.isEnabled = true
            binding.actionButton.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    // Ignore clicks within 400 ms of the previous handled click
                    if ((SystemClock.elapsedRealtime() - lastClickTime) < 400L) return
                    // The apply action is emitted first, then COUPON_APPLY_CLICK is logged with
                    // the mode fixed to "scroll_selected".
                    widgetCallback.onItemClicked(
                        CouponApplyClickAction(
                            couponId = model.couponCodeId,
                            couponCode = model.couponCodeString
                        )
                    )
                    widgetCallback.logAnalytics(
                        AnalyticsEvent.COUPON_APPLY_CLICK.value,
                        map = addValueNullable(
                            mapOf(
                                "coupon_id" to model.couponCodeId,
                                "coupon_name" to model.couponCodeString,
                                "coupon_text" to model.title,
                                "coupon_section" to model.couponSection,
                                "coupon_position" to model.couponPosition.toString(),
                                "mode_of_coupon_selection" to "scroll_selected"
                            ),
                            model.eventMeta
                        )
                    )
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // A vertical list in normal (not reversed) order.
            layoutManager =
                LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            adapter = tnCsAdapter
        }
    }

    private fun setCouponCode(couponCodeString: String?) {
        // The coupon code is shown in titleText; setTitle writes subtitleText and setSubTitle
        // writes priceText.
        binding.titleText.text = couponCodeString
    }

    private fun setRestrictionText(offerExemptedItemsText: String?) {
        binding.expiryText.showWhenDataIsAvailable(offerExemptedItemsText)
    }

    private fun setSubTitle(subtitle: String?) {
        binding.priceText.showWhenDataIsAvailable(subtitle)
    }

    private fun setTitle(title: String?) {
        binding.subtitleText.showWhenDataIsAvailable(title)
    }

    /**
     * A private extension whose lowercase o keeps it apart from View.setOnClickListener. It logs
     * the click even when action is null and fires ctaAction only when it is present.
     */
    private fun View.setonClickListener(
        widgetCallback: WidgetCallback,
        data: Map<String, String>?,
        action: CtaActionButton?
    ) {
        this.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                // Ignore clicks within 400 ms of the previous handled click
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 400L) return
                logCtaClicked(widgetCallback, action?.text?.text, data)
                action?.ctaAction?.let {
                    widgetCallback.onItemClicked(it)
                }
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    companion object {
        private const val ARROW_ROTATION_ANIM_DURATION = 100L
        /**
         * Degrees for the T&Cs arrow: 180 when the details are expanded, 0 when collapsed.
         */
        private const val ARROW_UP_ROTATION = 180f
        private const val ARROW_DOWN_ROTATION = 0f
        /**
         * Compared with couponSection in both setDisclaimer and setupApplyAction.
         */
        private const val UNAVAILABLE_SECTION = "unavailable"
        private const val DEFAULT_BULLET_SIZE = 4
    }
}
