/*
 * Binds one product cell in a grid and keeps it in step with the cart. render() resets the cart
 * state, fills the fixed visuals through bindCommonViews, then binds price, count and click
 * handling through bindCountAndPrice. It subscribes to the callback's observable so that each
 * changed CartObserver binds price and count again. Clicks and count changes report to the
 * callback as actions, while analytics events are built on IO coroutines in the one shared
 * analyticsMap under a lock. The position and countState fields must be set before the binds run,
 * because the handlers read them later.
 */
package `in`.core.view.sku.grid

import android.view.View
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.SkuLabelType
import com.calteria.pojo.sku.SponsoredData
import com.calteria.pojo.sku.isSelectedVariantInStock
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.AnalyticsUtils.ProductVariantType
import com.calteria.utils.ViewUtils
import com.calteria.utils.createIndentedText
import com.calteria.utils.setHiddenIf
import com.calteria.utils.setVisibleOrGone
import com.calteria.views.AnalyticsCallback
import com.calteria.views.OnCountChangeListener
import app.images.ImageLoadRequest
import `in`.core.AddComboAction
import `in`.core.AddSkuAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuDetailsAction
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setBackgroundDrawableColor
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import `in`.calteria.globalSearch.fragments.ItemsListFragment
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.offerlabels.model.OfferContainerUIModel
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import app.ui.productcard.ProductViewHelper
import app.sku.SkuVariantJson
import app.shared.textWithColor
import timber.log.Timber
import widget.CartObserver
import widget.WidgetCallback

/**
 * Wraps a GridItemView and branches on whether it is the OfferGridItemView subtype: that subtype
 * skips promotional labels, never uses the variant image in the offer container, and shows the
 * highlight text in offer().
 */
internal class SkuGridItemPresenter(val view: GridItemView) {

    /**
     * Scratch map shared by every analytics path. fillBaseAnalytics clears it and refills it
     * before each event, and LinkedHashMap keeps keys in the order they were put. The coroutine
     * paths wrap their clear-fill-send sequence in synchronized(analyticsMap) so two events do not
     * mix their fields.
     */
    private val analyticsMap: MutableMap<String, String?> = LinkedHashMap()
    /**
     * Grid position of the item as of the last render. It is sent as item_position,
     * added_item_position and in widget click action strings, and passed to SkuDetailsAction.
     */
    private var position: Int = 0
    /**
     * Latest cart state for this item. render assigns it before any read. The observable replaces
     * it with each new CartObserver, and onAdd/onRemove bump its count right away by copying it.
     */
    private lateinit var countState: CartObserver
    /**
     * Every analytics coroutine launched here runs on the IO dispatcher, off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns the subscription to the callback's cart observable. The caller holds it and must
     * dispose it to stop later rebinds of this view.
     */
    fun render(sku: ProductItem, widgetCallback: WidgetCallback, position: Int): io.reactivex.disposables.Disposable {
        CrashlyticsLogger.log("Callback", "cart ka ${sku.title}")
        // Starts from count 0 and no selected variant, so a presenter rendered again does not
        // carry over the previous item's cart state.
        countState = CartObserver(0, 0)
        this.position = position
        // Only an ItemsListFragment callback supplies tag and subTag from the store details JSON.
        // Malformed or missing JSON throws, and the exception is only logged, so the count handler
        // keeps whatever tags it had before.
        if (widgetCallback is ItemsListFragment) {
            try {
                val data = JSONObject(sku.storeDetailsData)
                if (data.isNotNull())
                    view.countHandler()?.setTagAndSubtag(data.optString("tag"), data.optString("subTag"))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // Common views go first and count/price second, because bindCountAndPrice can overwrite
        // the price text with the selected variant's price.
        bindCommonViews(sku)
        bindCountAndPrice(sku, widgetCallback, countState)
        // Non-CartObserver emissions are ignored. If the selected variant id changes, the parent
        // is asked to lay out again. Only an unequal state is stored and rebound: count 0→1 on the
        // same variant rebinds with no relayout, and an emission equal to countState does nothing.
        return widgetCallback.observable(sku).subscribe {
            if (it is CartObserver) {
                // Uses null-safe ids, so two states with no selected variant compare equal and do
                // not trigger a relayout.
                if ((countState.recentlySelectedVariant?.variantId != it.recentlySelectedVariant?.variantId))
                    view.invalidateParentLayout(skuId = sku.skuId)
                if (countState != it) {
                    countState = it
                    bindCountAndPrice(sku, widgetCallback, countState)
                }
            }
        }
    }

    private fun bindCommonViews(item: ProductItem) {
        val itemView = view
        // Resets every sponsored view first, then bindPromotionalLabels turns back on only what
        // this item's labels ask for. Without the reset, labels from a previous bind would stay
        // visible.
        hideSponsoredViews(itemView)
        if (view !is OfferGridItemView) {
            bindPromotionalLabels(view, item)
        }
        // Must run after bindPromotionalLabels, since bindTitle checks whether the tag frame was
        // made visible by bindAdLabel.
        bindTitle(itemView, item)
        with(itemView.price()) {
            setVisibleOrGone(true)
        }
        with(itemView.disclaimerView()) {
            // Shows the disclaimer only when the item asks for it and has extra meta information.
            // The text is replaced only when the meta title is non-empty, and is tinted with the
            // parsed meta text color.
            if (item.showDisclaimerText() && item.extraMetaSkuInformation != null) {
                setVisibleOrGone(true)
                val title = item.extraMetaSkuInformation?.title
                val textColor = item.extraMetaSkuInformation?.textColor.parseColorSafe()
                if (title.isNotNullAndNotEmpty()) {
                    this.text = title.textWithColor(textColor)
                }
            } else {
                // INVISIBLE keeps the disclaimer's space in the layout, while GONE removes it.
                visibility = if (item.invisibleDiscountOptions) {
                    View.INVISIBLE
                } else {
                    View.GONE
                }
            }
        }
        // The food type view shows whenever foodType is non-null, even if it is empty.
        bindFoodType(item, item.foodType != null)
        if (item.isComboFlow()) {
            view.countHandler().setAddViewVisibility(View.GONE)
        }
        bindCategoryImage(item.categoryImageUrl)
        bindBestSellerTag(item.skuTagImageUrl)
    }

    /**
     * Shows the divider only when the label enables a separator; a null label hides it. The
     * primary label is always made visible here and receives the label data and spacing.
     */
    private fun bindSeparatorLabel(itemView: GridItemView, data: SponsoredData?) {
        itemView.divider()?.setVisibility(data?.isSeparatorEnabled ?: false)

        itemView.primaryLabel()?.apply {
            setVisibility(true)
            updateLabels(data?.data, data?.labelSpacing)
        }
    }

    /**
     * Does nothing for views without a primary label. Each label is routed by its type and other
     * types are skipped. If two labels share a type, the later one's binding wins.
     */
    private fun bindPromotionalLabels(itemView: GridItemView, item: ProductItem) {
        if (itemView.primaryLabel() == null) return
        item.promotionalLabelData?.forEach { data ->
            when (data.type) {
                SkuLabelType.LABEL_WITH_IMAGE -> bindSeparatorLabel(itemView, data)
                SkuLabelType.SKU_TITLE_LABEL -> bindAdLabel(itemView, data)
                else -> Unit
            }
        }
    }

    /**
     * Shows the tag frame with the title rendered through its span, and shows the icon only when
     * the separator is enabled. Padding has three cases: a background color gives a 4/3/4/3 dp
     * pill, otherwise a separator gives only 3 dp at the bottom, otherwise 0/3/4/3 dp.
     */
    private fun bindAdLabel(itemView: GridItemView, data: SponsoredData?) {
        itemView.productTagView()?.apply {
            root.setVisibility(true)
            text.text = data?.title?.let { title -> title.text?.spannedText(title.span) }
            icon.setVisibility(data?.isSeparatorEnabled ?: false)
            if (data?.bgColor.isNotNullAndNotEmpty()) {
                text.setBackgroundDrawableColor(data?.bgColor.parseColorSafe())
                text.setPadding(ViewUtils.dpToPx(text.context, 4), ViewUtils.dpToPx(text.context, 3), ViewUtils.dpToPx(text.context, 4), ViewUtils.dpToPx(text.context, 3))
            }
            else if (data?.isSeparatorEnabled == true) {
                text.setPadding(ViewUtils.dpToPx(text.context, 0), ViewUtils.dpToPx(text.context, 0), ViewUtils.dpToPx(text.context, 0), ViewUtils.dpToPx(text.context, 3))
            }
            else {
                text.setPadding(ViewUtils.dpToPx(text.context, 0), ViewUtils.dpToPx(text.context, 3), ViewUtils.dpToPx(text.context, 4), ViewUtils.dpToPx(text.context, 3))
            }
        }
    }

    /**
     * If the tag frame is visible, the title is indented beside it. posting defers this until root
     * is measured, and a null title becomes "". In every other case, including a missing tag view
     * or root, the plain title is set directly.
     */
    private fun bindTitle(itemView: GridItemView, item: ProductItem) {
        itemView.productTagView()?.let {
            it.root?.let { root ->
                if (root.visibility == View.VISIBLE){
                    // Indent the title once the tag frame has been laid out
                    root.post {
                        itemView.title().text = root.createIndentedText(4, item.title ?: "")
                    }
                }
                else {
                    itemView.title().text = item.title
                }
            } ?: kotlin.run {
                itemView.title().text = item.title
            }
        } ?: kotlin.run {
            itemView.title().text = item.title
        }

        // Sizes the tag icon to one line of title text so it lines up with the first title line.
        // Nothing happens when the icon has no layout params.
        view.productTagView()?.icon?.layoutParams.apply {
            this?.height = view.title().lineHeight
        }
    }

    private fun hideSponsoredViews(itemView: GridItemView) {
        itemView.divider()?.setVisibility(false)
        itemView.primaryLabel()?.setVisibility(false)
        itemView.productTagView()?.root?.setVisibility(false)
        // Puts the tag text background back to the white default, since bindAdLabel may have
        // tinted it for an earlier item.
        itemView.productTagView()?.text?.setBackgroundDrawableColor(DEFAULT_BG_COLOR)
    }

    private fun bindBestSellerTag(imageUrl: String?) {
        // Visibility follows whether the URL is non-blank; the load request is issued either way.
        view.bestSellerTag().setVisibility(imageUrl.isNotNullAndNotBlank())
        ImageLoadRequest.ImageRequestBuilder(view.bestSellerTag(), imageUrl).loadWithState()
    }

    private fun bindCategoryImage(imageUrl: String?) {
        // The brand image and its spacer always share visibility, so hiding the image also removes
        // its gap.
        if (imageUrl.isNotNullAndNotBlank()) {
            view.brandImageView().visibility = View.VISIBLE
            view.brandSpaceView().visibility = View.VISIBLE
            // Placeholder drawable resource
            ImageLoadRequest.ImageRequestBuilder(view.brandImageView(), imageUrl)
                    .setPlaceholder(R.drawable.product_image_placeholder)
                    .setRadius(6f)
                    .loadWithState()
        } else {
            view.brandImageView().visibility = View.GONE
            view.brandSpaceView().visibility = View.GONE
        }
    }

    private fun bindOfferContainer(item: ProductItem, useVariantImage: Boolean, pageName: String?) {
        // A tap on the offer container is forwarded to the root view, so it triggers the same
        // handling as tapping the card.
        view.offerLabelView().setOnClickListener { view.root().callOnClick() }
        // Image priority is the variant image when allowed and non-empty, then the item image,
        // then null. For example, useVariantImage false with imageUrl "a" gives "a", and both
        // empty give null.
        val imageUrl = if (useVariantImage && item.latestVariant?.variantImageUrl.isNotNullAndNotEmpty()) {
            item.latestVariant?.variantImageUrl
        } else if (item.imageUrl.isNotNullAndNotEmpty()) {
            item.imageUrl
        } else {
            null
        }
        val offerLabel = item.latestVariant?.offerLabel
        // Default image is a drawable resource
        view.offerLabelView().updateOfferContainer(
                offerLabel, OfferContainerUIModel(
                imageUrl,
                view.aspectRatio(),
                ViewUtils.pxToDp(DEFAULT_WIDTH),
                ViewUtils.pxToDp((DEFAULT_WIDTH / view.aspectRatio()).toInt()),
                ViewUtils.pxToDp(view.cornerRadius()),
                ViewUtils.pxToDp(view.imageHeight()),
                CustomStyling(
                        SpacingStruct(
                                top = item.latestVariant?.offerLabel?.labelPadding,
                                bottom = item.latestVariant?.offerLabel?.labelPadding,
                                left = item.latestVariant?.offerLabel?.labelPadding,
                                right = item.latestVariant?.offerLabel?.labelPadding),
                        null,
                        if (view.isCompact) 6f else 0f,
                        null,
                        null
                ),
                R.drawable.sku_grid_placeholder,
                false,
                view.scaleType), pageName)
    }

    private fun bindFoodType(item: ProductItem, showFoodType: Boolean) {
        val foodType = view.foodType()
        if (showFoodType) {
            foodType.visibility = View.VISIBLE
            // The icon is set only for a non-empty food type. The emptiness check above means the
            // !! always sees a value.
            foodType.takeIf { item.foodType.isNotNullAndNotEmpty() }?.run {
                foodType.visibility = View.VISIBLE
                val type = item.foodType!!
                ViewUtils.setFoodTypeIcon(type, foodType)
            }
        } else {
            foodType.visibility = View.GONE
        }
    }

    /**
     * Refills the base map, but the event payload sent is only the widget title map.
     */
    private fun logElementClick(item: ProductItem, callback: WidgetCallback) {
        fillBaseAnalytics(item)
        callback.logAnalytics(
                AnalyticsEvent.HOME_ELEMENT_CLICKED.value, mapOf(
                "widget_title" to item.currentWidgetName.toString()
        ))
    }

    private fun logAddClick(item: ProductItem, callback: WidgetCallback) {
        fillBaseAnalytics(item)
        // A default-variant item reports the latest variant's price text; otherwise it reports
        // selectedVariantPrice as a string.
        analyticsMap["item_price"] = if (item.showDefaultVariant()) {
            item.latestVariant?.priceText
        } else item.selectedVariantPrice.toString()
        analyticsMap["item_type"] = ProductVariantType.VARIANT.type
        analyticsMap["sku_id"] = item.skuId
        analyticsMap["brand_name"] = item.category
        analyticsMap["item_name"] = item.title
        analyticsMap["variant_selected"] = SkuVariantJson(variantId = item.latestVariant?.variantId, priceText = item.latestVariant?.priceText, originalPriceText = item.latestVariant?.originalPriceText).toString()
        analyticsMap["image_url"] = item.imageUrl
        analyticsMap["item_info_extra_text"] = item.extraMetaSkuInformation?.title
        analyticsMap["variant_id"] = item.latestVariant?.variantId
        analyticsMap["total_initial_price"] = item.latestVariant?.originalPriceText
        analyticsMap["total_final_price"] = item.latestVariant?.priceText
        analyticsMap["total_saving"] = item.latestVariant?.savingsText
        analyticsMap["offer_id"] = item.latestVariant?.offerId
        analyticsMap["total_offer_percentage"] = item.latestVariant?.offerLabel?.title?.text
        analyticsMap["image_url"] = item.imageUrl
        analyticsMap["is_customizable"] = item.isCustomizationAvailable().toString()
        analyticsMap["is_combo"] = item.isComboFlow().toString()
        analyticsMap["item_category"] = item.category
        analyticsMap["sub_tag"] = item.subTag
        analyticsMap["item_sub_category"] = item.subCategory
        analyticsMap["added_item_position"] = position.toString()
        analyticsMap["category_list_tag"] = item.currentWidgetName.toString()
        analyticsMap["item_special_tag"] = item.eventMeta?.get("item_special_tag")
        analyticsMap["item_type"] = item.eventMeta?.get("item_type")
        analyticsMap["item_description"] = item.name
        analyticsMap["type"] = "browsed"
        // "true" whenever promotionalLabelData is non-null, even if the list is empty.
        analyticsMap["sponsored_flag"] = item.promotionalLabelData.isNotNull().toString()

        // Merges the item's eventMeta into the map, then also records the add with the store id
        // and sku id.
        callback.logAnalytics(AnalyticsEvent.ITEM_ADD_CLICKED.value, analyticsMap.addValueNullable(item.eventMeta))
        Analytics.logItemsAdded(item.subTag, item.dzid, listOf(item.skuId))
    }

    /**
     * The action joins name, variant id and position: "item_add" for variant V12 at position 3
     * gives "item_add_V12_3", and a null variant id prints as "null".
     */
    private fun logWidgetClick(item: ProductItem, actionName: String, callback: WidgetCallback) {
        fillBaseAnalytics(item)
        callback.logAnalytics(
                AnalyticsEvent.WIDGET_CLICKED.value, mapOf("widget_type" to item.currentWidgetName.toString(),
                "action" to "${actionName}_${item.latestVariant?.variantId}_$position"))
    }

    private fun bindCountAndPrice(item: ProductItem, callback: WidgetCallback, observer: CartObserver) {
        with(view) {
            // Writes the chosen variant into the item itself, so every later read of
            // latestVariant, in binding and in analytics, uses it.
            if (observer.recentlySelectedVariant != null)
                item.latestVariant = observer.recentlySelectedVariant
            if (item.invisibleItemImage) {
                offerLabelView().setVisibility(true)
                // OfferGridItemView passes false here, so it always shows the item image and never
                // the variant image.
                bindOfferContainer(item, view !is OfferGridItemView, callback.pageName)
            } else offerLabelView().setVisibility(false)
            // Makes the add control visible and sets its count from the observer on every bind.
            countHandler().setAddViewVisibility(View.VISIBLE)
            countHandler().count = observer.count
        }
        // Taps on the root are debounced by 400 ms: a burst of taps emits only the last one, after
        // 400 ms with no tap, on the main thread. This opens details with the current count and
        // the event meta, then logs the click analytics on IO.
        if (item.isPdpEnabled == true) com.jakewharton.rxbinding2.view.RxView.clicks(view.root()).debounce(400L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
            callback.onClick(SkuDetailsAction(item, view.countHandler().count, position, mapOf(
            "item_special_tag" to item.eventMeta?.get("item_special_tag"),
            "item_type" to item.eventMeta?.get("item_type"),
            "total_offer_percentage" to item.latestVariant?.offerLabel?.title?.text,
            "item_description" to item.name,
            "source_widget_title" to item.eventMeta?.get("widget_title"),
            "source_widget_type" to item.eventMeta?.get("widget_type"),
        ).addValueNullable(null)), {})
            scope.launch {
                val clickMap = linkedMapOf(
                "store_dzid" to item.dzid,
                "sku_id" to item.skuId,
                "action_type" to "item_clicked",
                "element_id" to "pdp",
                "image_url" to item.imageUrl)
                callback.logAnalytics(AnalyticsEvent.SEARCH_RESULTS_CLICKED.value, clickMap)
                // The image-click event sends the click map merged with price, offer and stock
                // details; oos_item is "true" when the selected variant is out of stock.
                callback.logAnalytics(AnalyticsEvent.SP_ITEM_IMAGE_CLICKED.value, clickMap.addValueNullable(linkedMapOf(
                    "total_initial_price" to item.latestVariant?.originalPriceText,
                    "item_info_extra_text" to item.extraMetaSkuInformation?.title,
                    "total_initial_price" to item.latestVariant?.originalPriceText,
                    "total_final_price" to item.latestVariant?.priceText,
                    "total_saving" to item.latestVariant?.savingsText,
                    "offer_id" to item.latestVariant?.offerId,
                    "image_url" to item.imageUrl,
                    "is_customizable" to item.isCustomizationAvailable().toString(),
                    "is_combo" to item.isComboFlow().toString(),
                    "item_category" to item.category,
                    "sku_id" to item.skuId,
                    "sub_tag" to item.subTag,
                    "item_sub_category" to item.subCategory,
                    "item_position" to position.toString(),
                    "variant_id" to item.latestVariant?.variantId,
                    "oos_item" to (!item.isSelectedVariantInStock()).toString()))
                )
                // Both calls clear and refill analyticsMap, so they hold the same lock as the
                // count handlers' coroutines.
                synchronized(analyticsMap) {
                    logWidgetClick(item, AnalyticsEvent.WIDGET_ITEM_IMAGE_CLICKED.value, callback)
                    logElementClick(item, callback)
                }
            }
        }, { Timber.e(it) })
        else view.root().setOnClickListener(null)

        ProductViewHelper.bindBxgyLabel(view.captionView(), callback, item.latestVariant?.bxgyLabel, null, AnalyticsUtils.buildItemParams(item))

        // Default-variant items take price and strike price from the latest variant and bind the
        // variant text. Other items use unitPriceText and originalPriceText and bind the variant
        // picker click. The leading "₹" is dropped, so "₹120" becomes "120", and null becomes "".
        if (item.showDefaultVariant()) {
            view.price().text = item.latestVariant?.priceText?.intern()?.removePrefix("₹") ?: ""
            if (view is OfferGridItemView) {
                view.offer().showWhenDataIsAvailable(item.latestVariant?.highlightText)
            }
            view.badgeView()?.showWhenDataIsAvailable(item.latestVariant?.savingsText)

            val discountedPriceText = item.latestVariant?.originalPriceText
            if (discountedPriceText.isNotNullAndNotEmpty()) {
                view.strikedPrice().setVisibleOrGone(true)
                view.strikedPrice().text = item.latestVariant?.originalPriceText
            } else {
                view.strikedPrice().setHiddenIf(true)
            }

            ProductViewHelper.bindVariantText(item, view.selectedVariant(), callback, observer, position)
        } else {
            view.price().text = item.unitPriceText?.intern()?.removePrefix("₹") ?: ""
            if (view is OfferGridItemView) {
                view.offer().showWhenDataIsAvailable(item.latestVariant?.highlightText)
            }
            view.badgeView()?.showWhenDataIsAvailable(item.latestVariant?.savingsText)

            val discountedPriceText = item.originalPriceText
            if (discountedPriceText.isNotNullAndNotEmpty()) {
                view.strikedPrice().setVisibleOrGone(true)
                view.strikedPrice().text = item.originalPriceText
            } else {
                view.strikedPrice().setHiddenIf(true)
            }

            ProductViewHelper.bindVariantClick(item, view.selectedVariant(), callback)
        }
        // Built inside the count handler block and attached at the end of bind, after the selected
        // variant's price override.
        var countActionListener: OnCountChangeListener? = null
        with(view.countHandler()) {
            // Reports add, plus, minus and remove taps. Each one logs on an IO coroutine under the
            // analyticsMap lock, and only add also dispatches an action.
            val analyticsCallback = object : AnalyticsCallback {
                override fun onAddClicked() {
                    scope.launch {
                        synchronized(analyticsMap) {
                            logAddClick(item, callback)
                            logWidgetClick(item, "item_add", callback)
                        }
                    }
                    with(callback) {
                        // A combo add sends its weight from the first variant of the first variant
                        // type, or 0 if any level is missing. The lambda it passes sets the count
                        // back to 0.
                        if (item.isComboFlow()) {
                            val weight = item.customizationData?.variantTypes?.getOrNull(0)?.variants?.getOrNull(0)?.unitWeight
                                    ?: 0
                            onClick(AddComboAction(
                                    productItem = item,
                                    toBeAddedCartItemWeight = weight),
                                    { view.countHandler().count = 0 })
                        }
                        // The buy-x-get-y state change is logged with false on add and plus, and
                        // with true on minus and remove.
                        item.latestVariant?.bxgyLabel?.let {
                            ProductViewHelper.logBxgyStateChange(callback, item, false)
                        }
                    }
                }

                override fun onPlusClicked() {
                    scope.launch {
                        synchronized(analyticsMap) {
                        fillBaseAnalytics(item)
                        logWidgetClick(item, "item_add", callback)
                        analyticsMap["item_price"] = if (item.showDefaultVariant()) {
                            item.latestVariant?.priceText
                        } else item.selectedVariantPrice.toString()
                        analyticsMap["type"] = item.type
                        analyticsMap["item_info_extra_text"] = item.extraMetaSkuInformation?.title
                        analyticsMap["variant_id"] = item.latestVariant?.variantId
                        analyticsMap["total_initial_price"] = item.latestVariant?.originalPriceText
                        analyticsMap["total_final_price"] = item.latestVariant?.priceText
                        analyticsMap["total_saving"] = item.latestVariant?.savingsText
                        analyticsMap["offer_id"] = item.latestVariant?.offerId
                        analyticsMap["image_url"] = item.imageUrl
                        analyticsMap["is_customizable"] = item.isCustomizationAvailable().toString()
                        analyticsMap["is_combo"] = item.isComboFlow().toString()
                        analyticsMap["item_category"] = item.category
                        analyticsMap["sub_tag"] = item.subTag
                        analyticsMap["item_sub_category"] = item.subCategory
                        analyticsMap["added_item_position"] = position.toString()
                        // Reads the shared countState when the coroutine runs, not when the tap
                        // happened.
                        analyticsMap["item_quantity"] = countState.count.toString()
                        // toMap sends a copy, so later clears of analyticsMap do not change what
                        // was logged.
                        callback.logAnalytics(AnalyticsEvent.ITEM_PLUS_CLICKED.value, analyticsMap.toMap())
                        Analytics.logItemsAdded(item.subTag, item.dzid, listOf(item.skuId))
                        item.latestVariant?.bxgyLabel?.let {
                            ProductViewHelper.logBxgyStateChange(callback, item, false)
                        }
                        }
                    }
                }

                override fun onMinusClicked() {
                    scope.launch {
                        synchronized(analyticsMap) {
                        fillBaseAnalytics(item)
                        logWidgetClick(item, "item_remove", callback)
                        analyticsMap["item_price"] = if (item.showDefaultVariant()) {
                            item.latestVariant?.priceText
                        } else item.selectedVariantPrice.toString()
                        analyticsMap["type"] = item.type
                        analyticsMap["item_info_extra_text"] = item.extraMetaSkuInformation?.title
                        analyticsMap["variant_id"] = item.latestVariant?.variantId
                        analyticsMap["total_initial_price"] = item.latestVariant?.originalPriceText
                        analyticsMap["total_final_price"] = item.latestVariant?.priceText
                        analyticsMap["total_saving"] = item.latestVariant?.savingsText
                        analyticsMap["offer_id"] = item.latestVariant?.offerId
                        analyticsMap["image_url"] = item.imageUrl
                        analyticsMap["is_customizable"] = item.isCustomizationAvailable().toString()
                        analyticsMap["is_combo"] = item.isComboFlow().toString()
                        analyticsMap["item_category"] = item.category
                        analyticsMap["sub_tag"] = item.subTag
                        analyticsMap["item_sub_category"] = item.subCategory
                        analyticsMap["added_item_position"] = position.toString()
                        analyticsMap["item_quantity"] = countState.count.toString()
                        callback.logAnalytics(AnalyticsEvent.ITEM_MINUS_CLICKED.value, analyticsMap.toMap())
                        item.latestVariant?.bxgyLabel?.let {
                            ProductViewHelper.logBxgyStateChange(callback, item, true)
                        }
                        }
                    }
                }

                // A removal sends only the base fields plus the price and variant id.
                override fun onRemoveClicked() {
                    scope.launch {
                        synchronized(analyticsMap) {
                        fillBaseAnalytics(item)
                        analyticsMap["item_price"] = if (item.showDefaultVariant()) {
                            item.latestVariant?.priceText
                        } else item.selectedVariantPrice.toString()
                        analyticsMap["variant_id"] = item.latestVariant?.variantId
                        callback.logAnalytics(AnalyticsEvent.ITEM_REMOVED_CART.value, analyticsMap.toMap())
                        item.latestVariant?.bxgyLabel?.let {
                            ProductViewHelper.logBxgyStateChange(callback, item, true)
                        }
                        }
                    }
                }
            }
            // Each change updates countState at once, then dispatches the cart action with a
            // lambda that sets the handler count back. For onAdd(3) that lambda sets 2, and for
            // onRemove(1) it sets 2. A count of 1 marks firstTimeDirectIncrement.
            countActionListener = object : OnCountChangeListener {
                override fun onAdd(count: Int) {
                    countState = countState.copy(count = countState.count + 1)
                    val variantSize = observer.differentVariantCount
                    val firstTimeDirectIncrement = count == 1
                    // Weight falls back to 0 when there is no latest variant or no unit weight.
                    val weight = item.latestVariant?.unitWeight ?: 0
                    callback.onClick(AddSkuAction(item, count,
                            true,
                            variantSize,
                            firstTimeDirectIncrement,
                            "",
                            false,
                            false,
                            weight,
                            isSkuMaxedOut = observer.updateSkuWhenRSVisMaxOrUnMax), buildSetCountAction(count - 1))
                }

                override fun onRemove(count: Int) {
                    countState = countState.copy(count = countState.count - 1)
                    callback.onClick(RemoveSkuAction(item, count,
                            isAdded = false,
                            variantSize = observer.differentVariantCount,
                            firstTimeDirectIncrement = count == 1,
                            currentStoreName = "",
                            isVariantClick = false,
                            isInRepeatMode = false,
                            callCheckoutApi = true), buildSetCountAction(count + 1))
                }
            }

            setAnalyticsCallBack(analyticsCallback)
        }

        // A selected variant overrides the price text set above and shows its title lowercased in
        // the default locale, for example "Large" → "large".
        if (observer.recentlySelectedVariant != null) {
            with(view) {
                val variant = observer.recentlySelectedVariant
                price().text = variant?.priceText?.intern()?.removePrefix("₹") ?: ""
                selectedVariant().text = variant?.title?.lowercase(Locale.getDefault())
            }
        }
        // Attached last, so this bind's closures over item, callback and observer replace any
        // listener from an earlier bind.
        view.countHandler()?.setOnCountActionListener(countActionListener!!)
    }

    /**
     * Clears the map first, so each event starts only with these base fields. A null item gives
     * null values, and item_price becomes the string "null".
     */
    private fun fillBaseAnalytics(item: ProductItem?) {
        analyticsMap.clear()
        analyticsMap["dzid"] = item?.dzid
        analyticsMap["itemID"] = item?.skuId
        analyticsMap["item_name"] = item?.title
        analyticsMap["item_description"] = item?.subTitle
        analyticsMap["item_price"] = item?.unitPrice.toString()
        analyticsMap["item_category"] = item?.category
        analyticsMap["item_subcategory"] = item?.subCategory
        analyticsMap["item_type"] = ProductVariantType.VARIANT.type
        analyticsMap["item_position"] = position.toString()
        analyticsMap["widget_name"] = item?.currentWidgetName
        analyticsMap["widget_type"] = item?.currentWidgetType
        analyticsMap["store_position"] = item?.storePosition
        analyticsMap["store_name"] = item?.currentStoreName
        analyticsMap["ds_tag"] = item?.eventMeta?.get("ds_tag")
        analyticsMap["recommendation_type"] = item?.eventMeta?.get("recommendation_type")
    }

    /**
     * Captures the target count and sets it on the count handler only when the returned lambda is
     * invoked.
     */
    private fun buildSetCountAction(count: Int): () -> Unit {
        return {
            view.countHandler().count = count
        }
    }

    companion object {
        /**
         * Default white used to clear the tag text background in hideSponsoredViews.
         */
        @JvmField
        val DEFAULT_BG_COLOR = "#FFFFFF".parseColorSafe()

        /**
         * Base width in pixels from which the offer container's width and its height (by aspect
         * ratio) are derived.
         */
        @JvmField
        val DEFAULT_WIDTH = 1000
    }
}
