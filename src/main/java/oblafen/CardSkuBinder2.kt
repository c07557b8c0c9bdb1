/*
 * Binds one product card view to a CardSkuItemUiModel: the media with its placeholder, the title
 * and sponsored label, prices, the variant, customization text, colours, the offer label and the
 * add/remove counter. It also wires click, counter and media-player callbacks that report
 * analytics and cart actions through the WidgetCallback. bind is the entry point and must run
 * before anything else, because it sets the lateinit callback, the card position and the cart
 * state that every other method reads. After the first bind, the card is bound again each time the
 * callback's observable emits a CartObserver that differs from the stored one. The counter
 * listeners also change that stored state, so cart state is shared between the view callbacks and
 * the stream.
 */
package oblafen

import com.calteria.user.R
import android.graphics.Paint
import android.view.View
import com.calteria.obvetec.utils.ObveTecUtils.parseColorSafe
import com.calteria.multimediamodule.MultimediaData
import com.calteria.multimediamodule.MultimediaViewLayout
import com.calteria.pojo.MediaType
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.SkuLabelPosition
import com.calteria.pojo.sku.SkuLabelType
import com.calteria.pojo.sku.SponsoredData
import com.calteria.utils.Analytics
import com.calteria.utils.bindCustomizationText
import com.calteria.utils.ErrorLoggingHandler
import com.calteria.utils.SkuAnalytics
import com.calteria.utils.createIndentedText
import com.calteria.utils.dpToPx
import com.calteria.views.AnalyticsCallback
import com.calteria.views.OnCountChangeListener
import app.images.ImageLoadRequest.ImageRequestBuilder
import app.rxview.clicks
import `in`.core.AddSkuAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuDetailsAction
import `in`.core.view.sku.AddButtonStyling
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.VideoAnalyticsUtils
import `in`.calteria.extensions.setBackgroundDrawableColor
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.uimodels.CardSkuItemUiModel
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.offerlabels.model.OfferLabel
import `in`.calteria.offerlabels.model.RoundedCornerRadius
import widget.CartObserver
import widget.WidgetCallback
import app.ui.binding.LinearTextBinding2
import app.ui.productcard.ProductViewHelper
import com.calteria.lottie.LottieAnimationView2
import app.video.VideoPlayer
import app.scheduler.MainScheduler
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

class CardSkuBinder2(val view: CardSkuBinder) {

    /**
     * Lateinit and assigned only in bind, so any listener or helper that reads it before the first
     * bind throws.
     */
    private lateinit var widgetCallback: WidgetCallback

    /**
     * The cart state the card was last drawn with. bind compares each emission against it, and the
     * counter listeners also change its count directly.
     */
    private lateinit var countState: CartObserver
    /**
     * Stays -1 until bind stores the adapter position. It feeds the placeholder choice and every
     * analytics payload.
     */
    private var position = -1
    /**
     * The Lottie and video listeners are kept so the next bind can detach them. Without that, a
     * recycled view would gather listeners from every item it ever showed.
     */
    private var lottieListener: LottieListener? = null
    private var videoListener: VideoPlayerListener? = null
    /**
     * The exact player the video listener was added to, so removal targets that player even if the
     * layout now holds a different one.
     */
    private var listenedPlayer: VideoPlayer? = null

    // Placeholders are cycled through by card position
    private val placeholderIds: List<Int> by lazy {
        listOf(
            R.drawable.ic_placeholder_sku,
            R.drawable.ic_placeholder_sku_1,
            R.drawable.ic_placeholder_sku_2,
            R.drawable.ic_placeholder_sku_3,
            R.drawable.ic_placeholder_sku_4
        )
    }

    /**
     * Only VIDEO items get the callback's media factory, and only when the callback supplies one.
     * It runs before bindCard, so the factory is already assigned when bindMedia passes video data
     * to the layout.
     */
    private fun setupVideoFactory(type: MediaType?) {
        if (MediaType.VIDEO == type) {
            widgetCallback.mediaFactory?.let { view.multimediaView().videoFactory = it }
        }
    }

    /**
     * Runs after bindCard, so it reads lottieView and videoPlayer after bindMedia has set the new
     * media data. Old listeners are removed first and their references cleared, so at most one
     * listener of each kind stays attached from this binder.
     */
    private fun bindMediaCallbacks(skuItem: ProductItem) {
        val multimediaLayout = view.multimediaView()
        lottieListener?.let { multimediaLayout.lottieView?.removeAnimationListener(it) }
        lottieListener = null
        videoListener?.let { listenedPlayer?.removeListener(it) }
        videoListener = null
        when (skuItem.mediaData?.type) {
            MediaType.LOTTIE -> multimediaLayout.lottieView?.addAnimationListener(
                LottieListener(
                    multimediaLayout,
                    skuItem,
                    this
                ).also { lottieListener = it }
            )

            MediaType.VIDEO -> multimediaLayout.videoPlayer?.addListener(
                VideoPlayerListener(
                    multimediaLayout,
                    skuItem,
                    this
                ).also { videoListener = it; listenedPlayer = multimediaLayout.videoPlayer }
            )

            else -> {}

        }
    }

    /**
     * Shows the customization text only when the item reports customization is available. The text
     * also depends on how many distinct variants are in the cart.
     */
    private fun bindCustomization(
        skuView: CardSkuBinder,
        skuItem: ProductItem,
        differentVariantCount: Int
    ) {
        with(skuView) {
            customization()?.let { customizationTextView ->
                customizationTextView.setVisibility(skuItem.isCustomizationAvailable())
                customizationTextView.bindCustomizationText(
                    skuItem,
                    differentVariantCount
                )
            }
        }
    }

    /**
     * Chooses a placeholder by position modulo 5, for example position 7 gives index 2 and
     * ic_placeholder_sku_2. A negative remainder, such as -1 before bind, makes getOrNull return
     * null and falls back to the first drawable. When mediaData is null the method returns before
     * touching the layout.
     */
    private fun bindMedia(cardSkuBinder: CardSkuBinder, item: CardSkuItemUiModel) {
        val mediaData = item.productItem.mediaData
        val multimediaViewLayout = cardSkuBinder.multimediaView()
        val placeHolderRes = placeholderIds.getOrNull(position % 5) ?: R.drawable.ic_placeholder_sku
        if (mediaData == null) return
        when (mediaData.type) {
            // Each media type passes the same transformation lambda, so images, Lottie fallback
            // images and video posters share one placeholder, size and page info.
            MediaType.IMAGE -> multimediaViewLayout.setMultimediaData(
                MultimediaData.ImageData(mediaData.url, {
                    buildTransformation(
                        multimediaViewLayout,
                        it,
                        placeHolderRes,
                        item
                    )
                })
            )

            MediaType.LOTTIE -> multimediaViewLayout.setMultimediaData(
                MultimediaData.LottieData(
                    lottieUrl = mediaData.url,
                    imageUrl = mediaData.fallbackImageUrl
                ) {
                    buildTransformation(
                        multimediaViewLayout,
                        it,
                        placeHolderRes,
                        item
                    )
                }
            )

            MediaType.VIDEO -> multimediaViewLayout.setMultimediaData(
                MultimediaData.VideoData(mediaData.url, mediaData.autoplayRotations ?: false, posterUrl = mediaData.fallbackImageUrl, transformations = {
                    buildTransformation(
                        multimediaViewLayout,
                        it,
                        placeHolderRes,
                        item
                    )
                })
            )

            else -> {

            }
        }

    }

    private fun buildTransformation(
        target: View,
        it: ImageRequestBuilder,
        placeHolderRes: Int,
        data: CardSkuItemUiModel
    ): ImageRequestBuilder {
        // The same drawable is used while loading and when the load fails; the size comes from the
        // view's layout params, which are already in pixels.
        return it
            .setPlaceholder(placeHolderRes).setFallbackResId(placeHolderRes)
            .setCustomHeightWidth(
                height = target.layoutParams.height,
                width = target.layoutParams.width
            )
            .setBaseHeightWidth(
                height = target.layoutParams.height,
                width = target.layoutParams.width
            )
            .setPageInfo(
                widgetCallback.pageName,
                null,
                data.viewTypeForBaseAdapter
            )
    }

    /**
     * A null label leaves the offer view as it is, which stays hidden because hideSponsored ran
     * earlier in bindCard. A label without its own corner radius gets (0, 8, 8, 0), applied to a
     * copy so the passed label is not altered. The top padding is forced to 5 dp while the other
     * sides are kept.
     */
    private fun bindOfferLabel(skuView: CardSkuBinder, offerLabel: OfferLabel?) {
        offerLabel?.let {
            val roundedCorner = offerLabel.roundedCornerOfferLabel
                ?: RoundedCornerRadius(0, 8, 8, 0)
            skuView.offerLabelView()?.apply {
                setVisibility(true)
                updateOfferLabel(offerLabel.copy(roundedCornerOfferLabel = roundedCorner))
                setPadding(
                    paddingStart, context.dpToPx(5), paddingEnd, paddingBottom
                )
            }
        }
    }

    /**
     * Only title labels placed BEFORE the title are shown. If several match, each one overwrites
     * the same label text, so the last match wins.
     */
    private fun bindSponsoredLabels(skuView: CardSkuBinder, promotionalLabelData: List<SponsoredData>?) {
        promotionalLabelData?.forEach {
            if (it.type == SkuLabelType.SKU_TITLE_LABEL && it.position == SkuLabelPosition.BEFORE) {
                bindSponsoredLabel(skuView, it)
            }
        }
    }

    private fun bindSponsoredLabel(skuView: CardSkuBinder, data: SponsoredData) {
        skuView.sponsoredView()?.apply {
            root.setVisibility(true)
            label.text = data.title?.text
        }
    }

    /**
     * Each colour is optional, and a null entry leaves that view's current colour unchanged. The
     * title colour is applied to both the plain title and the sponsored title.
     */
    private fun applyColors(skuView: CardSkuBinder, container: CardSkuItemUiModel.CardItemColorContainer?) {
        container?.let { colorContainer ->
            colorContainer.taglineColor?.let { skuView.tagline()?.setTextColor(parseColorSafe(it)) }
            colorContainer.titleColor?.let {
                skuView.title()?.setTextColor(parseColorSafe(it))
                skuView.sponsoredTitle()?.setTextColor(parseColorSafe(it))
            }
            colorContainer.sponsoredLabelColor?.let {
                skuView.sponsoredView()?.label?.setTextColor(parseColorSafe(it))
            }
            colorContainer.sponsoredSeparatorColor?.let {
                skuView.sponsoredView()?.divider?.setBackgroundColor(parseColorSafe(it))
            }
            colorContainer.pricingColor?.let {
                skuView.price().setTextColor(parseColorSafe(it))
            }
            colorContainer.strikeOffTextColor?.let {
                with(skuView.strikedPrice()) {
                    // The strike-through flag is added only when a strike-off colour is given.
                    // Nothing here removes it again.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    setTextColor(parseColorSafe(it))
                }
            }
            colorContainer.customizableTextColor?.let {
                skuView.customization()?.setTextColor(parseColorSafe(it))
            }
            colorContainer.horizontalSeparatorColor?.let {
                skuView.horizontalSeparator()?.setBackgroundColor(parseColorSafe(it))
            }
        }
    }

    private fun bindAddButtonStyling(skuView: CardSkuBinder, isCustomizationAvailable: Boolean) {
        with(skuView) {
            countHandler().setupAddButtonStyling(
                AddButtonStyling(
                    true,
                    isCustomizationAvailable
                )
            )
        }
    }

    /**
     * Indents the title by 4 relative to the sponsored label's root so the text starts beside the
     * label. Null text becomes an empty string.
     */
    private fun setSponsoredText(
        skuView: CardSkuBinder,
        sponsoredView: LinearTextBinding2,
        text: String?
    ) {
        skuView.sponsoredTitle()?.let {
            it.text = sponsoredView.root.createIndentedText(4, text ?: "")
        }
    }

    /**
     * When the sponsored label is visible, the indented text is posted so it runs on a later pass
     * of the view's message queue, after the newly shown label has gone through layout. Otherwise,
     * or when there is no label view, the plain title is set at once.
     */
    private fun bindSponsoredText(skuView: CardSkuBinder, sponsoredText: String?) {
        skuView.sponsoredTitle()?.let { sponsoredTitle ->
            sponsoredTitle.setVisibility(true)
            skuView.sponsoredView()?.let {
                if (it.root.visibility == View.VISIBLE) {
                    it.root.post { setSponsoredText(skuView, it, sponsoredText) }
                } else {
                    sponsoredTitle.text = sponsoredText
                }
            } ?: run {
                sponsoredTitle.text = sponsoredText
            }
        }
    }

    private fun setVariantColor(skuView: CardSkuBinder, color: String?) {
        skuView.selectedVariant().apply {
            setTextColor(parseColorSafe(color))
            setBackgroundDrawableColor(parseColorSafe(color))
            compoundDrawables.forEach { it?.setTint(parseColorSafe(color)) }
        }
    }

    /**
     * Single-variant or combo items use the single-variant colour. Other items use the
     * multiple-variant colour only when they have variants, and items with neither keep their
     * previous colour.
     */
    private fun bindVariantColor(skuView: CardSkuBinder, item: CardSkuItemUiModel) {
        with(item.productItem) {
            if (hasOneVariant() || isComboFlow()) {
                setVariantColor(skuView, item.cardItemColorContainer?.singleVariantColor)
            } else {
                if (hasVariants())
                    setVariantColor(skuView, item.cardItemColorContainer?.multipleVariantColor)
            }
        }
    }

    /**
     * Items that show their default variant take the price from latestVariant and get variant
     * text. Other items show the unit price and get a variant click handler instead. The struck
     * price always comes from latestVariant.
     */
    private fun bindPrice(
        skuView: CardSkuBinder,
        item: ProductItem,
        countState: CartObserver
    ) {
        if (item.showDefaultVariant()) {
            skuView.price().showWhenDataIsAvailable(item.latestVariant?.priceText)
            skuView.strikedPrice().showWhenDataIsAvailable(item.latestVariant?.originalPriceText)
            ProductViewHelper.bindVariantText(
                item,
                skuView.selectedVariant(),
                widgetCallback,
                countState,
                position
            )
        } else {
            skuView.price().showWhenDataIsAvailable(item.unitPriceText)
            skuView.strikedPrice().showWhenDataIsAvailable(item.latestVariant?.originalPriceText)
            ProductViewHelper.bindVariantClick(item, skuView.selectedVariant(), widgetCallback)
        }
    }

    private fun bindClickListener(skuView: CardSkuBinder, item: CardSkuItemUiModel) {
        if (item.productItem.isPdpEnabled == true) {
            // debounce emits only after 400 ms without a new tap, so a burst of taps opens details
            // once, 400 ms after the last tap. observeOn brings that emission back to the main
            // scheduler before the callback runs.
            skuView.root().clicks()
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe({
                    widgetCallback.onClick(
                        SkuDetailsAction(
                            item.productItem,
                            skuView.countHandler().count,
                            position,
                            mapOf("source_widget_type" to item.viewTypeForBaseAdapter).filterValues { it != null }.mapValues { it.value!! }
                        ), {}
                    )
                    logWidgetClick(
                        item.productItem,
                        "item_card_background_click",
                        widgetCallback
                    )
                }, ErrorLoggingHandler)
        } else {
            // Cards without a details page get no click listener, which also clears one left by an
            // earlier bind of a recycled view.
            skuView.root().setOnClickListener(null)
        }
    }

    /**
     * Resets the sponsored label and offer label to hidden at the start of every bind, so only the
     * current item's data can make them visible again.
     */
    private fun hideSponsored(skuView: CardSkuBinder) {
        skuView.sponsoredView()?.root?.let { it.setVisibility(false) }
        skuView.offerLabelView()?.let { it.setVisibility(false) }
    }

    /**
     * Adds the card position as added_item_position to the browse parameters, merges the item's
     * event meta, and also reports the added SKU to Analytics.
     */
    private fun logAddClick(item: ProductItem, widgetCallback: WidgetCallback) {
        val properties =
            SkuAnalytics.buildBrowsedEventParams(item).toMutableMap()
                .apply {
                    put(
                        "added_item_position",
                        position.toString()
                    )
                }
        widgetCallback.logAnalytics(
            AnalyticsEvent.ITEM_ADD_CLICKED.value,
            properties.addValueNullable(item.eventMeta)
        )
        Analytics.trackItemAdded(
            item.subTag,
            item.dzid,
            listOf(item.skuId)
        )
    }

    /**
     * The position argument is the playback position sent as a string, while this.position is the
     * card's adapter position. Both go into the payload.
     */
    private fun logMediaEvent(
        action: String,
        mediaDuration: Long?,
        mediaType: String,
        eventMeta: Map<String, String>?,
        position: String?
    ) {
        val properties = SkuAnalytics.buildVideoActionParams(
            action,
            mediaDuration,
            position,
            this.position,
            mediaType
        ).addValueNullable(eventMeta)
        widgetCallback.logAnalytics(
            AnalyticsEvent.MEDIA_ACTION_EVENT.value,
            properties
        )
    }

    /**
     * The action is built as source_variantId_position, for example "item_add_v12_3". A missing
     * variant gives "item_add_null_3" through string templating.
     */
    private fun logWidgetClick(
        skuItem: ProductItem,
        source: String,
        widgetCallback: WidgetCallback
    ) {
        SkuAnalytics.buildItemViewParams(skuItem).also {
            widgetCallback.logAnalytics(
                AnalyticsEvent.WIDGET_CLICKED.value,
                mapOf(
                    "widget_type" to skuItem.currentWidgetName.toString(),
                    "action" to "${source}_${skuItem.latestVariant?.variantId}_$position"
                ).addValueNullable(it)
            )
        }
    }

    /**
     * The order of steps matters. The recently selected variant is copied into latestVariant
     * first, so price and offer label use it. Sponsored views are hidden before labels and text
     * are bound, so the text sees the label's new visibility. Colours come after the text and
     * prices are in place.
     */
    private fun bindCard(skuItem: CardSkuItemUiModel, countState: CartObserver) {
        with(view) {
            countState.recentlySelectedVariant?.also { skuItem.productItem.latestVariant = it }
            hideSponsored(this)
            bindSponsoredLabels(this, skuItem.productItem.promotionalLabelData)
            bindTagline(this, skuItem.productItem.tagline)
            bindMedia(this, skuItem)
            bindTitle(this, skuItem.productItem.title)
            bindSponsoredText(this, skuItem.productItem.title)
            countHandler().apply {
                setAddViewVisibility(View.VISIBLE)
                setCount(countState.count)
            }
            bindClickListener(this, skuItem)
            bindPrice(this, skuItem.productItem, countState)
            bindCustomization(this, skuItem.productItem, countState.differentVariantCount)
            bindAnalytics(this, skuItem.productItem)
            // After bindPrice, a recently selected variant overrides the price text and shows the
            // variant title in lower case.
            countState?.recentlySelectedVariant?.let {
                price().text = it.priceText
                selectedVariant().text = it.title?.lowercase(Locale.getDefault())
            }

            bindCountHandler(this, skuItem.productItem, countState)
            applyColors(this, skuItem.cardItemColorContainer)
            bindVariantColor(this, skuItem)
            bindOfferLabel(this, skuItem.productItem.latestVariant?.offerLabel)
            bindAddButtonStyling(this, skuItem.productItem.isCustomizationAvailable())
        }

    }

    fun bind(
        data: CardSkuItemUiModel,
        widgetCallback: WidgetCallback,
        position: Int
    ): Disposable {
        // Every bind starts from an empty cart state, so a recycled view shows count 0 until the
        // observable reports the real state.
        countState = CartObserver(count = 0, differentVariantCount = 0)
        this.position = position
        this.widgetCallback = widgetCallback
        setupVideoFactory(data.productItem.mediaData?.type)
        bindCard(data, countState)
        bindMediaCallbacks(data.productItem)
        // The caller owns the returned Disposable. Emissions that are not CartObserver are
        // ignored, and an equal state causes no redraw.
        return widgetCallback.observable(data.productItem)
            .subscribe {
                if (it !is CartObserver) return@subscribe
                if (countState != it) {
                    countState = it
                    bindCard(data, countState)
                }

            }
    }

    private fun bindTagline(skuView: CardSkuBinder, tagline: String?) {
        skuView.tagline()?.let { it.showWhenDataIsAvailable(tagline) }
    }

    private fun bindTitle(skuView: CardSkuBinder, title: String?) {
        skuView.title()?.let { it.showWhenDataIsAvailable(title) }
    }

    /**
     * Builds a callback that puts the counter back to a fixed count. The add and remove handlers
     * pass the count from before the change.
     */
    private fun createSetCountAction(count: Int): () -> Unit = {
        view.countHandler().setCount(count)
    }

    /**
     * Inside the listener, the unqualified countState is the parameter captured at bind time,
     * while the qualified one is the field. Only the field's count is changed. Its new value is
     * compared in bind, so an emission that matches this change does not redraw the card.
     */
    private fun bindCountHandler(
        skuView: CardSkuBinder,
        skuItem: ProductItem,
        countState: CartObserver
    ) {
        skuView.countHandler().setOnCountActionListener(object : OnCountChangeListener {
            // Raises the stored count by one before sending the add action. The flag newCount == 1
            // marks the first unit, and a missing unit weight is sent as 0.
            override fun onAdd(newCount: Int) {
                this@CardSkuBinder2.countState =
                    this@CardSkuBinder2.countState.copy(count = this@CardSkuBinder2.countState.count + 1)
                widgetCallback.onClick(
                    AddSkuAction(
                        skuItem,
                        newCount,
                        true,
                        countState.differentVariantCount,
                        newCount == 1,
                        currentStoreName = "",
                        isVariantClick = false,
                        isInRepeatMode = false,
                        skuItem.latestVariant?.unitWeight
                            ?: 0,
                        isSkuMaxedOut = countState.updateSkuWhenRSVisMaxOrUnMax
                    ), createSetCountAction(newCount - 1)
                )
            }

            override fun onRemove(newCount: Int) {
                this@CardSkuBinder2.countState =
                    this@CardSkuBinder2.countState.copy(count = this@CardSkuBinder2.countState.count - 1)
                // When the only variant in the cart is removed down to zero, the customization
                // text is rebound with zero variants.
                if (countState.differentVariantCount == 1 && newCount == 0) {
                    bindCustomization(skuView, skuItem, 0)
                }
                widgetCallback.onClick(
                    RemoveSkuAction(
                        skuItem,
                        newCount,
                        false,
                        countState.differentVariantCount,
                        newCount == 1,
                        currentStoreName = "",
                        isVariantClick = false,
                        isInRepeatMode = false,
                        callCheckoutApi = true
                    ), createSetCountAction(newCount + 1)
                )
            }
        })
    }

    /**
     * Add and plus both log an "item_add" widget click, and add also logs the add-clicked event.
     * Minus logs "item_remove".
     */
    private fun bindAnalytics(skuView: CardSkuBinder, item: ProductItem) {
        skuView.countHandler().setAnalyticsCallBack(object : AnalyticsCallback {
            override fun onAddClicked() {
                logAddClick(item, widgetCallback)
                logWidgetClick(item, "item_add", widgetCallback)
            }

            override fun onRemoveClicked() {

            }

            override fun onMinusClicked() {
                logWidgetClick(item, "item_remove", widgetCallback)
            }

            override fun onPlusClicked() {
                logWidgetClick(item, "item_add", widgetCallback)
            }
        })
    }

    /**
     * Returns false when there is no video player, and true only when the player reports position
     * 0.
     */
    fun isVideoAtStart(): Boolean {
        with(view) {
            return multimediaView().videoPlayer?.position == 0L
        }
    }

    inner class VideoPlayerListener(
        private val multimediaLayout: MultimediaViewLayout,
        private val skuItem: ProductItem,
        private val binder: CardSkuBinder2
    ) : VideoPlayer.Listener {
        /**
         * Logs "play" only once the player reports it is ready, with playback position "0". The
         * media type is the enum name in lower case, for example "video", or "null" when the type
         * is missing.
         */
        override fun onReady(isReady: Boolean) {
            if (isReady) logMediaEvent(
                "play",
                multimediaLayout.videoPlayer?.duration,
                skuItem.mediaData?.type?.name.toString().lowercase(),
                skuItem.eventMeta,
                "0"
            )
        }

        override fun onPlay() {
        }

        override fun onEnd() {
        }

        override fun onPause() {
        }

        override fun onIdle() {
        }

        override fun onVideoLoadComplete(
            videoActualWidth: Int,
            videoActualHeight: Int,
            mediaLoadTime: Long,
            manifestCached: Boolean
        ) {
            // Sends the view size from the layout params and the decoded video size, the load time
            // as a string, and whether the manifest came from cache. A missing URL is sent as an
            // empty string.
            VideoAnalyticsUtils.triggerMediaLoadCompleteEvent(
                widgetCallback,
                VideoAnalyticsUtils.getMediaLoadCompleteEventData(
                    viewRes = VideoAnalyticsUtils.getResolution(
                        multimediaLayout.layoutParams.width,
                        multimediaLayout.layoutParams.height
                    ),
                    videoRes = VideoAnalyticsUtils.getResolution(
                        videoActualWidth,
                        videoActualHeight
                    ),
                    mediaUrl = skuItem.mediaData?.url ?: "",
                    initialLoadTime = mediaLoadTime.toString(),
                    eventMeta = skuItem.eventMeta,
                    fromCache = manifestCached
                )
            )
        }

        override fun onError(e: Exception, manifestCached: Boolean) {
        }

        override fun onBufferingStart(isBuffering: Boolean) {
            // Logs "buffering" only when buffering begins, with the player's current position as a
            // string.
            if (isBuffering) logMediaEvent(
                "buffering",
                multimediaLayout.videoPlayer?.duration,
                skuItem.mediaData?.type?.name.toString().lowercase(),
                skuItem.eventMeta,
                multimediaLayout.videoPlayer?.position.toString()
            )
        }

    }

    inner class LottieListener(
        private val multimediaLayout: MultimediaViewLayout,
        private val skuItem: ProductItem,
        private val binder: CardSkuBinder2
    ) : LottieAnimationView2.LottieAnimationListener {

        override fun onAnimationStart() {
            // Sends the animation length as the duration and no playback position.
            logMediaEvent(
                "play",
                multimediaLayout.lottieView?.length,
                skuItem.mediaData?.type?.name.toString().lowercase(),
                skuItem.eventMeta,
                null
            )
        }

        override fun onAnimationEnd() {
        }

        override fun onAnimationRepeat() {
        }

        override fun onAnimationCancel() {
        }

        /**
         * Reports that the media failed and a fallback was shown, with the card position and the
         * item's event meta.
         */
        override fun onError(error: Throwable) {
            widgetCallback.logAnalytics(
                AnalyticsEvent.MEDIA_FAIL_FALLBACK_SHOW.value,
                mapOf("position" to position.toString())
                    .addValueNullable(skuItem.eventMeta)
            )
        }

    }

}
