/*
 * Renders one store card inside a home-style listing and reports clicks on it. `bind` stores the
 * caller's context fields (position, session, landing page, click callback), then `bindStoreView`
 * fills each child view of the card from a `StoreWidget` and installs the click handler. The card
 * is treated as disabled when the widget is flagged disabled or closed; that state greys images,
 * switches icons and drops clickability through `setDisabledStyle`. Highlight labels go to a
 * horizontal RecyclerView through a shared adapter that is rebuilt only when the label list
 * changes. A click logs analytics, forwards the action to the callback and, for stores that are
 * not closed, saves a search-history entry.
 */
package com.calteria.storelisting.views

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.images.ImageLoadRequest
import app.listing.StoreListingAnalyticsExtra
import app.product2.SearchHistoryRepository
import app.scheduler.MainScheduler
import com.calteria.user.databinding.StoreListingLayoutBinding
import app.ui.binding.TitleIconRowBinding
import com.calteria.obvetec.R
import com.calteria.pojo.Addresses
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.CalteriaUtils
import home.viewholders.WidgetViewHolderFactory
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.removeFunnelId
import `in`.calteria.extensions.removeOldAndAddItemDecoration
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.StoreHighlightLabel
import `in`.calteria.home.http.StoreWidget
import `in`.calteria.home.utils.addValue
import search.history.SearchHistoryItem
import logging.AppLogger
import quasatro.StoreStatus
import io.reactivex.schedulers.Schedulers
import widget.WidgetCallback

/**
 * A FrameLayout whose binding is attached in onFinishInflate, so it must be inflated from XML
 * before any bind call reads `binding`.
 */
class StoreListingLayout : FrameLayout, HomeScreenActionListener {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * One adapter per layout instance, reused for every highlight-label list this view shows.
     */
    private val adapter = BaseHomeAdapter(
        viewHolderFactory = WidgetViewHolderFactory()
    )
    private val itemDecoration = ItemSpacingDecoration()
    /**
     * Last label list handed to the adapter; `setHighlightLabels` compares new input against it to
     * skip needless rebinds.
     */
    private var items: List<StoreHighlightLabel>? = null
    private var selectedAddress: Addresses? = null
    private var sessionSource: StoreListingAnalyticsExtra? = null
    /**
     * Card position supplied by `bind`; it is reported to the attach listener and sent in every
     * click event.
     */
    private var position: Int = 0
    private var attachListener: WidgetAttachedToWindowListener? = null
    private var storeWidget: StoreWidget? = null
    private var widgetIndex: Int? = null
    /**
     * Read by `trackStoreClick`; a click before `bind` has run would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var landingPage: String
    private var itemClickListener: WidgetCallback? = null
    private var _binding: StoreListingLayoutBinding? = null

    /**
     * Throws if read before onFinishInflate has assigned `_binding`.
     */
    val binding: StoreListingLayoutBinding
        get() = _binding!!

    fun init() {}

    override fun onAction(action: HomeScreenAction) {
        // Every action from child widgets is forwarded as a sticky RxBus event.
        RxBus.sendSticky(action)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to this view itself, so the layout XML must already hold the store card's
        // children.
        _binding = StoreListingLayoutBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.d("Store Widget shown")
        // Reports the stored position each time the card enters the window; nothing is sent until
        // `bind` has set a listener.
        attachListener?.onWidgetAttachedToWindow(position)
    }

    // Spacing around the highlight label chips.
    inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        private val horizontalSpacing = context.resources.getDimensionPixelSize(R.dimen.dimen_8_dp)
        private val verticalSpacing = context.resources.getDimensionPixelSize(R.dimen.dimen_4_dp)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every chip gets the same offsets, the last one included: right and bottom use the
            // 8dp value and top the 4dp value.
            outRect.apply {
                right = horizontalSpacing
                bottom = horizontalSpacing
                top = verticalSpacing
            }
        }
    }

    fun setHighlightLabels(items: List<StoreHighlightLabel>, enabled: Boolean) {
        // The first call always rebuilds, since no list is cached; later calls rebuild only when
        // `deepEqualTo` reports a difference. The whole block runs only in that case, so an equal
        // list with a changed `enabled` value leaves the labels as they were.
        if (this.items == null || !items.deepEqualTo(this.items!!)) {
            this.items = items
            // Mutates the caller's label objects directly, marking each one disabled when the card
            // is disabled.
            items.forEach {
                it.disabled = !enabled
            }
            val recycler = binding.store.highlightLabels
            // A fresh horizontal LinearLayoutManager is set on each rebuild.
            recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.HORIZONTAL, false)
            adapter.setData(this.items ?: throw UninitializedPropertyAccessException("items"))
            recycler.adapter = adapter
            // Uses the same decoration instance on each rebuild, passed through
            // `removeOldAndAddItemDecoration`.
            recycler.removeOldAndAddItemDecoration(itemDecoration)
        }
    }

    /**
     * True only when rating, serviceability, ETA and delivery texts are all null or empty;
     * `bindStoreView` uses it to hide the whole details block.
     */
    fun hasNoDetails(widget: StoreWidget): Boolean {
        return widget.ratingText.isNullOrEmpty() &&
            widget.servicabilityText.isNullOrEmpty() &&
            widget.etaText.isNullOrEmpty() &&
            widget.deliveryText.isNullOrEmpty()
    }
    fun bindStoreView(store: StoreWidget, itemView: View) {
        itemView.setOnClickListener(null)
        // Each bind installs a new listener that captures this `store`, so a reused card reports
        // the store it currently shows.
        itemView.setOnClickListener { view: View? ->

            trackStoreClick(store)
            itemClickListener?.onItemClicked(store.action)

            // Closed stores are left out of search history. The save runs on the io scheduler with
            // an empty subscribe, so its result and any error are not handled here.
            if (store.status != StoreStatus.CLOSED) {
                SearchHistoryRepository(context)
                    .saveSearchItem(
                        SearchHistoryItem(
                            sessionSource?.taskSession?.subTag ?: "",
                            store.title ?: ""
                        )
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainScheduler.mainSchedulerInstance())
                    .subscribe()
            }
        }

        // A null `disabled` counts as not disabled; a closed status alone is enough to disable the
        // card.
        val isDisabled = store.disabled == true || store.status == StoreStatus.CLOSED

        ImageLoadRequest.ImageRequestBuilder(binding.store.storeImage, store.imageDetails?.url)
            .setPlaceholder(R.drawable.placeholder_bg)
            .setRadius(4f)
            .loadWithState()

        // The label image shows only when a label URL is present and is greyed when the card is
        // disabled; a null URL falls to the elvis branch and hides it.
        store.imageDetails?.labelImageUrl?.let { labelImageUrl ->
            binding.store.labelImage.visibility = View.VISIBLE
            binding.store.labelImage.apply {
                ImageLoadRequest.ImageRequestBuilder(this, labelImageUrl)
                    .setPlaceholder(R.drawable.placeholder_bg)
                    .setGreyOut(isDisabled)
                    .loadWithState()
            }
        } ?: binding.store.labelImage.setVisibility(View.GONE)

        if (store.storeHighlightLabels != null) {
            binding.store.highlightLabels.visibility = View.VISIBLE
            // Labels are enabled exactly when the card is not disabled.
            setHighlightLabels(store.storeHighlightLabels!!, !isDisabled)
        } else {
            binding.store.highlightLabels.visibility = View.GONE
        }

        val banner: TextView = binding.store.imageBanner
        val bannerText = store.imageDetails?.banner?.text
        if (bannerText.isNullOrEmpty()) {
            banner.visibility = View.GONE
        } else {
            banner.visibility = View.VISIBLE
        }
        // Text is assigned even when hidden, so a null or empty banner also clears any text left
        // from an earlier bind.
        banner.text = bannerText

        val background = banner.background
        val bannerColor = store.imageDetails?.banner?.bgcolor
        // Only these three drawable kinds are recoloured; any other background type keeps its
        // existing colour.
        when (background) {
            is ShapeDrawable -> {
                val paint = background.paint
                paint.color = bannerColor.parseColorSafe()
            }
            is GradientDrawable -> {
                background.setColor(bannerColor.parseColorSafe())
            }
            is ColorDrawable -> {
                background.color = bannerColor.parseColorSafe()
            }
        }
        banner.setTextColor(store.imageDetails?.banner?.textColor.parseColorSafe())

        val title = binding.store.storeTitle
        if (store.title.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the title's space, so the rows below do not shift
            // when the title is missing.
            title.visibility = View.INVISIBLE
        } else {
            title.visibility = View.VISIBLE
            title.text = store.title
        }

        val status = binding.store.statusText
        if (store.statusText.isNullOrEmpty()) {
            status.visibility = View.GONE
        } else {
            status.visibility = View.VISIBLE
            status.text = store.statusText
        }

        val speciality = binding.store.specialityText
        if (store.speciality.isNullOrEmpty()) {
            speciality.visibility = View.GONE
        } else {
            speciality.visibility = View.VISIBLE
            speciality.text = store.speciality
        }

        val distance = binding.store.distanceText
        if (store.distanceText.isNullOrEmpty()) {
            distance.visibility = View.GONE
        } else {
            distance.visibility = View.VISIBLE
            distance.text = store.distanceText
        }

        val dot1 = binding.store.addressDot
        // The address dot shares its condition with the address text below, so they always appear
        // or vanish together.
        if (store.displayAddress.isNullOrEmpty()) {
            dot1.visibility = View.GONE
        } else {
            dot1.visibility = View.VISIBLE
        }

        val address = binding.store.addressText
        if (store.displayAddress.isNullOrEmpty()) {
            address.visibility = View.GONE
        } else {
            address.visibility = View.VISIBLE
            address.text = store.displayAddress
        }

        val rating = binding.store.ratingText
        if (store.ratingText.isNullOrEmpty()) {
            rating.visibility = View.GONE
        } else {
            rating.visibility = View.VISIBLE
            rating.text = store.ratingText
            // The star icon is chosen by disabled state, so a reused card does not keep the
            // previous store's icon.
            if (isDisabled) {
                rating.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_star, 0, 0, 0)
            } else {
                rating.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_yellow_star,
                    0,
                    0,
                    0
                )
            }
        }

        val extraInfoLayout = binding.store.extraInfoLayout
        // Shown only when a rating exists and at least one of serviceability, ETA or delivery text
        // exists. Example: rating "4.2" with ETA "20 min" shows it; the same ETA with no rating
        // hides it.
        if (store.servicabilityText.isNullOrEmpty() && store.etaText.isNullOrEmpty() &&
            store.deliveryText.isNullOrEmpty()
        ) {
            extraInfoLayout.visibility = View.GONE
        } else if (store.ratingText.isNullOrEmpty()) {
            extraInfoLayout.visibility = View.GONE
        } else {
            extraInfoLayout.visibility = View.VISIBLE
        }

        val servicabilityTexttv = binding.store.servicabilityText

        // Serviceability text takes priority: when both it and ETA are set, only serviceability is
        // shown, and ETA appears only as a fallback.
        if (store.servicabilityText.isNullOrEmpty().not()) {
            servicabilityTexttv.visibility = View.VISIBLE
            servicabilityTexttv.text = store.servicabilityText
            if (isDisabled) {
                servicabilityTexttv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_inventory,
                    0,
                    0,
                    0
                )
                servicabilityTexttv.setTextColor("#A5A5A5".parseColorSafe())
            } else {
                servicabilityTexttv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_active_inventory,
                    0,
                    0,
                    0
                )
                servicabilityTexttv.setTextColor("#F99903".parseColorSafe())
            }
        } else if (store.etaText.isNullOrEmpty().not()) {
            servicabilityTexttv.visibility = View.VISIBLE
            servicabilityTexttv.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_store_eta,
                0,
                0,
                0
            )
            servicabilityTexttv.text = store.etaText
            servicabilityTexttv.setTextColor("#777C8A".parseColorSafe())
        } else {
            servicabilityTexttv.visibility = View.GONE
        }
        val dot2 = binding.store.deliveryDot
        // The delivery dot follows the delivery text so it never sits beside an empty label.
        if (store.deliveryText.isNullOrEmpty()) {
            dot2.visibility = View.GONE
        } else {
            dot2.visibility = View.VISIBLE
        }

        val deliveryTexttv = binding.store.deliveryText
        if (store.deliveryText.isNullOrEmpty()) {
            deliveryTexttv.visibility = View.GONE
        } else {
            deliveryTexttv.visibility = View.VISIBLE
        }
        // Assigned even when empty, so stale delivery text from a reused card is cleared.
        deliveryTexttv.text = store.deliveryText
        // `isFreeDelivery` must be non-null here; a null value throws a NullPointerException and
        // ends the bind.
        if (store.isFreeDelivery!!) {
            deliveryTexttv.setTextColor("#02A367".parseColorSafe())
        } else {
            deliveryTexttv.setTextColor("#777C8A".parseColorSafe())
        }

        val noDetails = binding.store.detailsLayout
        // Hidden only when all four detail texts are empty, as decided by `hasNoDetails`.
        if (hasNoDetails(store)) {
            noDetails.visibility = View.GONE
        } else {
            noDetails.visibility = View.VISIBLE
        }

        val infoSeparator = binding.store.infoSeparator
        // The separator appears when either offers or closed-status text will show below it.
        if (store.offerInfo.isNullOrEmpty() && store.closedStatusText.isNullOrEmpty()) {
            infoSeparator.visibility = View.GONE
        } else {
            infoSeparator.visibility = View.VISIBLE
        }

        val extraInfos = binding.store.storeOffers

        if (store.offerInfo.isNullOrEmpty()) {
            extraInfos.visibility = View.GONE
        } else {
            extraInfos.visibility = View.VISIBLE
        }
        // Rows are cleared before being re-added; without this, each rebind of a reused card would
        // append duplicate offer rows.
        extraInfos.removeAllViews()
        store.offerInfo?.forEachIndexed { index, info ->
            val rowViewBinding = TitleIconRowBinding.inflate(
                LayoutInflater.from(itemView.context)
                , extraInfos, false
            )
            val icon = rowViewBinding.iconView
            ImageLoadRequest.ImageRequestBuilder(icon, info.icon)
                .loadWithState()
            icon.clipToOutline = true

            val titleText = info.text ?: ""

            val information = SpannableString(titleText)
            // Each span is applied in its own try, so a bad span (a null index, or one past the
            // text length) is skipped while the others still colour the text. Example: for text
            // "Flat 50 off" (length 11), a span 0–4 applies, but one ending at 15 throws and is
            // dropped.
            info.span?.forEach { it ->
                val startSpan = it.startSpan
                val endSpan = it.endSpan
                try {
                    val spanColor: Int = it.spanColor.parseColorSafe()
                    information.setSpan(
                        ForegroundColorSpan(spanColor),
                        startSpan!!,
                        endSpan!!,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } catch (ex: Exception) {
                    // no-op
                }
            }

            val textView = rowViewBinding.titleText
            // `info.textColor` is parsed with "#0F1938" passed as the fallback argument.
            textView.setTextColor(info.textColor.parseColorSafe("#0F1938"))
            textView.text = information
            // Bottom padding goes on every row except the last. Example: with 3 offers, rows 0 and
            // 1 get the 5dp gap and row 2 gets none.
            if (index < store.offerInfo!!.size - 1) {
                rowViewBinding.root.setPadding(
                    0,
                    0,
                    0,
                    CalteriaUtils.dpToPx(5, context).toInt()
                )
            }
            extraInfos.addView(rowViewBinding.root)
        }

        val closeStatus: TextView = binding.store.closedStatusText
        if (store.closedStatusText.isNullOrEmpty()) {
            closeStatus.visibility = View.GONE
        } else {
            closeStatus.visibility = View.VISIBLE
            if (isDisabled) {
                closeStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_store_eta, 0, 0, 0)
            } else {
                closeStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_open_store,
                    0,
                    0,
                    0
                )
            }
            closeStatus.text = store.closedStatusText
        }
        // Applied here from `isDisabled`; `bind` then calls it again, and that later call decides
        // the final state.
        setDisabledStyle(itemView, isDisabled)
    }
    fun setDisabledStyle(view: View, isDisabled: Boolean) {
        if (isDisabled) {
            // A disabled card stops taking clicks, although its listener stays installed.
            view.isClickable = false
            view.setBackgroundColor(Color.parseColor("#F3F3F5"))
            val matrix = ColorMatrix()
            // A saturation of 0 turns the store image's colours into greyscale; the enabled branch
            // removes the filter so a reused view recovers its colour.
            matrix.setSaturation(0f)

            val storeImage = view.findViewById<AppCompatImageView>(R.id.iv_store)
            storeImage.colorFilter = ColorMatrixColorFilter(matrix)
        } else {
            view.isClickable = true
            view.setBackgroundColor(Color.parseColor("#FFFFFF"))
            view.findViewById<AppCompatImageView>(R.id.iv_store).clearColorFilter()
        }
    }
    // Logs through the click listener when one is set, else straight through Analytics.
    fun trackStoreClick(widget: StoreWidget) {
        val provider = itemClickListener
        // With no callback set, the click goes straight to `Analytics.logStoreClicked`, with event
        // meta copied in and the funnel id removed through `removeFunnelId`.
        if (!provider.isNotNull()) {
            val map = LinkedHashMap<String, String>().addValue(widget.eventMeta).removeFunnelId()
            Analytics.logStoreClicked(
                dzid = widget.dzid,
                position = position.toString(),
                name = widget.title,
                eta = widget.etaText,
                distance = null,
                offer = widget.offerText,
                storeClosingString = widget.statusText,
                storeStatus = widget.status.toString(),
                orderTag = widget.tag,
                orderSubTag = widget.subTag,
                funnelID = sessionSource?.taskSession?.funnelId,
                globalTag = AnalyticsUtils.resolveEventType(widget.action),
                sourcePage = sessionSource?.source,
                landingPage = landingPage,
                eventMeta = map
            )
            return
        }

        // Reached only when `provider` is non-null, so this cast only narrows the type.
        provider as WidgetCallback
        // Event meta is copied first, and the fixed keys written after it overwrite any entries
        // with the same name.
        val map = mutableMapOf<String, String?>()
        widget.eventMeta?.let {
            map.putAll(it)
        }
        map["dzid"] = widget.dzid
        map["position"] = position.toString()
        map["name"] = widget.title
        // When `etaText` is null, the "eta" value copied from event meta is kept instead of being
        // overwritten with null.
        map["eta"] = widget.etaText ?: widget.eventMeta?.get("eta")
        map["offer"] = widget.offerText
        map["closing_string"] = widget.statusText
        map["store_status"] = "${widget.status}"
        map["order_tag"] = widget.tag
        map["order_subtag"] = widget.subTag
        map["funnel_id"] = sessionSource?.taskSession?.funnelId
        map["global_tag"] = AnalyticsUtils.resolveEventType(widget.action)
        map["source_page"] = sessionSource?.source
        map["landing_page"] = landingPage
        map["action_type"] = "store_clicked"
        // Sent under the search-results-clicked event name, with "action_type" telling store
        // clicks apart.
        provider.logAnalytics(AnalyticsEvent.SEARCH_RESULTS_CLICKED.value, map)
    }

    /**
     * Must run before any click or attach event, because those read the fields stored here.
     */
    fun bind(
        data: StoreWidget,
        selectedAddress: Addresses,
        sessionSource: StoreListingAnalyticsExtra?,
        position: Int,
        index: Int,
        attachListener: WidgetAttachedToWindowListener,
        landingPage: String,
        clickListener: WidgetCallback?,
    ) {
        itemClickListener = clickListener
        storeWidget = data
        this.selectedAddress = selectedAddress
        this.sessionSource = sessionSource
        this.position = position
        widgetIndex = index
        this.attachListener = attachListener
        this.landingPage = landingPage
        // The inner store card root, not this FrameLayout, takes the click listener and the
        // disabled styling.
        val itemView = binding.store.root
        bindStoreView(
            data,
            itemView
        )
        // Runs after `bindStoreView`, so clickability, background and image filter end up
        // following `data.enabled`, while the other views still follow the disabled flag and
        // closed status.
        setDisabledStyle(itemView, !data.enabled)
    }

    companion object
}
