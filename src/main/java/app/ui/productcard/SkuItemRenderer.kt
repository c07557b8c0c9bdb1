/*
 * Binds one product SKU onto the views in a ProductCardViews holder and keeps the card in step
 * with cart updates. render binds the parts that never change for the SKU, draws the SKU once with
 * a zero-count CartObserver, then subscribes to the callback's stream and redraws through bindSku
 * whenever a different snapshot arrives. bindSku runs a fixed sequence: it applies the cart's
 * chosen variant, resets and rebuilds the labels and title, configures the count handler and root
 * clicks, picks the price texts, applies stock styling, and re-anchors the delivery-time view
 * around the buy-x-get-y label. The state and skuPosition fields are shared by render, bindSku and
 * the count listeners, and state is lateinit, so render must run before anything else reads it.
 */
package app.ui.productcard

import com.calteria.user.R
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.images.ImageLoadRequest
import app.shared.textWithColor
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.SkuLabelPosition
import com.calteria.pojo.sku.SkuLabelType
import com.calteria.pojo.sku.SponsoredData
import com.calteria.pojo.sku.isSelectedVariantInStock
import com.calteria.pojo.sku.pdpEnabled
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.bindCustomizationText
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.createIndentedText
import com.calteria.utils.dpToPx
import com.calteria.utils.setVisibleOrGone
import com.calteria.views.OnCountChangeListener
import `in`.core.AddSkuAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuDetailsAction
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setAttributeDrawable
import `in`.calteria.extensions.setBackgroundDrawableColor
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.offerlabels.model.OfferContainerUIModel
import io.reactivex.disposables.Disposable
import timber.log.Timber
import widget.CartObserver
import widget.WidgetCallback
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Keeps per-card state, so its fields always describe the most recent render call on this holder.
 */
class SkuItemRenderer(val holder: ProductCardViews) {
    /**
     * Position from the latest render. It is passed to the count handler, to the detail and add
     * actions, and to analytics as item_position.
     */
    private var skuPosition: Int=0
    /**
     * Latest cart snapshot for this SKU. The count listeners also replace it with a copy whose
     * count is moved by one, before any stream emission arrives.
     */
    private lateinit var state: CartObserver

    companion object {
        /**
         * Parsed once and shared by all instances. hideLabels uses it to reset the ad-label
         * background before bindAdLabel may recolor it.
         */
        val whiteColor = "#FFFFFF".parseColorSafe()
    }

    // Binds the SKU once, then re-binds whenever the observed cart state changes.
    fun render(sku: ProductItem, widgetCallback: WidgetCallback, position: Int): Disposable {
        // Starts every render from a zero count, so no earlier snapshot leaks into the first bind
        // of a new SKU.
        state=CartObserver(0, 0)
        skuPosition = position
        // The disclaimer, best-seller tag and stock-out visibility are bound only here, not on
        // cart updates.
        bindDisclaimer(sku)
        bindSku(sku, widgetCallback,state)
        // The caller owns the returned Disposable. Until it is disposed, every qualifying emission
        // redraws this holder.
        return widgetCallback.observable(sku).subscribe {
            // CartObserver supports copy, so it is a data class and != compares contents. For
            // example, if onAdd already moved state to count 3 and the stream then emits count 3,
            // no redraw happens. Emissions of other types are ignored.
            if (it is CartObserver && state != it) {
                state = it
                bindSku(sku, widgetCallback, state)
            }
        }
    }

    /**
     * The subtitle is shown only when the item asks for a disclaimer and meta info exists. With a
     * null or empty title the view is made visible, but its text is left unchanged.
     */
    private fun bindDisclaimer(item: ProductItem) {
        val subtitleTextView = holder.subtitle
        if (item.showDisclaimerText() && item.extraMetaSkuInformation != null) {
            subtitleTextView.setVisibleOrGone(true)

            val metaInfo = item.extraMetaSkuInformation?.title
            val disclaimerColor = item.extraMetaSkuInformation?.textColor.parseColorSafe()
            if (metaInfo.isNotNullAndNotEmpty()) subtitleTextView.text =
                metaInfo.textWithColor(disclaimerColor)
        } else {
            subtitleTextView.setVisibleOrGone(false)
        }
        // Bound here without a page name. bindSku binds it again with the widget's page name.
        bindOfferContainer(item,null)
        bindBestSellerTag(item.skuTagImageUrl)
        holder.stockout().setVisibleOrGone(!item.hideStockOut())
    }

    /**
     * Image preference: the latest variant's image when it is non-empty, then the item image, then
     * null. The offer label's single padding value is used on all four sides.
     */
    private fun bindOfferContainer(item: ProductItem,pageName:String?) {
        // Taps on the offer labels are forwarded to the root. They reach whatever listener bindSku
        // installed there, or nothing if that listener was cleared.
        holder.offerLabels.setOnClickListener(::onRootClick)
        val image = when {
            item.latestVariant?.variantImageUrl.isNotNullAndNotEmpty() -> item.latestVariant?.variantImageUrl
            item.imageUrl.isNotNullAndNotEmpty() -> item.imageUrl
            else -> null
        }
        // The height divides by the truncated aspect ratio. For example, 2.0 and 2.9 both give
        // 1000 / 2 = 500 dp against a 1000 dp width.
        holder.offerLabels.updateOfferContainer(
            item.latestVariant?.offerLabel,
            OfferContainerUIModel(
                image,
                null,
                holder.root().context.dpToPx(1000),
                holder.root().context.dpToPx(1000 / holder.aspectRatio().toInt()),
                holder.root().context.dpToPx(holder.maxQuantity),
                holder.root().context.dpToPx(holder.minQuantity),
                CustomStyling(
                    SpacingStruct(
                        item.latestVariant?.offerLabel?.labelPadding,
                        item.latestVariant?.offerLabel?.labelPadding,
                        item.latestVariant?.offerLabel?.labelPadding,
                        item.latestVariant?.offerLabel?.labelPadding
                    ),
                    null,
                    null,
                    null,
                    null
                ),
                R.drawable.sku_image_placeholder,
                false
            ),
            pageName
        )
    }


    /**
     * The tag view is shown only for a non-blank URL. The load request is still issued when the
     * URL is null or blank.
     */
    private fun bindBestSellerTag(bestSellerTagImg: String?) {
        holder.bestSellerTag().setVisibility(bestSellerTagImg.isNotNullAndNotBlank())
        ImageLoadRequest.ImageRequestBuilder(holder.bestSellerTag(), bestSellerTagImg)
            .loadWithState()
    }


    /**
     * Each branch sets every property the other branch touches: alpha, colors, image, button icons
     * and backgrounds, and name visibility. This lets a card that rebinds between in-stock and
     * out-of-stock fully switch look.
     */
    private fun applyStockState(views: ProductCardViews, inStock: Boolean) {
        if (!inStock) {
            views.offerLabels.alpha=0.4f
            views.title().setTextColor(views.title().context.getColor(R.color.grey_light))
            views.image.setImageResource(R.drawable.static_dzfresh_outofstock)

            views.price().setTextColor(views.price().context.getColor(R.color.tertiary_muted_color))
            with(views.countHandler()) {
                binding.badgeText.setTextColor(context.getColor(R.color.secondary_muted_color))
                binding.badgeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.titleText.setTextColor(context.getColor(R.color.secondary_muted_color))
                binding.rightButton.apply {
                    setImageResource(R.drawable.ic_add_dark)
                    // Dropping the background removes the touch ripple. The in-stock branch
                    // restores it with the borderless selectable attribute.
                    background = null
                }
                binding.leftButton.apply {
                    setImageResource(R.drawable.ic_minus)
                    background = null
                }
            }
            // The name view is used only to show the out-of-stock text, and the in-stock branch
            // hides it again.
            views.nameView.visibility = View.VISIBLE
            views.nameView.text = views.nameView.context.getString(R.string.out_of_stock_caps)

            views.deliveryTime.setTextColor(views.deliveryTime.context.getColor(R.color.tertiary_muted_color))
        } else {
            views.offerLabels.alpha=1f
            views.title().setTextColor(views.title().context.getColor(R.color.primary_color))
            views.image.setImageResource(R.drawable.static_dzfresh_addtocart)
            views.price().setTextColor(views.price().context.getColor(R.color.secondary_color))
            with(views.countHandler()) {
                binding.badgeText.setTextColor(context.getColor(R.color.high_contrast_color))
                binding.badgeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.titleText.setTextColor(context.getColor(R.color.green))
                binding.rightButton.apply {
                    setImageResource(R.drawable.ic_add)
                    setAttributeDrawable(android.R.attr.selectableItemBackgroundBorderless)
                }
                binding.leftButton.apply {
                    setImageResource(R.drawable.ic_minus_pink)
                    setAttributeDrawable(android.R.attr.selectableItemBackgroundBorderless)
                }
            }
            views.nameView.visibility = View.GONE
            views.deliveryTime.setTextColor(views.deliveryTime.context.getColor(R.color.delivery_time_color))
        }
    }

    /**
     * The add and remove listeners pass the count from before the change (count - 1 after an add,
     * count + 1 after a remove). Invoking the returned lambda therefore puts the displayed count
     * back to its prior value.
     */
    private fun createSetCountAction(count: Int): () -> Unit =
        {
            holder.countHandler().setCount(count)
        }


    /**
     * Order matters. The variant override comes first so that every later read of latestVariant in
     * this bind sees it. hideLabels runs before bindPromotionalLabels so that only labels present
     * in the current data reappear.
     */
    private fun bindSku(sku: ProductItem, widget: WidgetCallback, cartState: CartObserver) {
        val views = holder

        // Mutates the ProductItem itself. Prices, stock checks and the click analytics then use
        // the variant chosen in the cart.
        cartState.recentlySelectedVariant?.let {
            sku.latestVariant = it
        }
        hideLabels(views)
        bindPromotionalLabels(views, sku)
        bindTitleLayout(views, sku)
        // Position and callback are handed over before count and productItem are set on the
        // handler.
        views.countHandler().setSkuPosition(skuPosition)
        views.countHandler().setWidgetCallBack(widget)
        views.countHandler().apply {
            visibility=View.VISIBLE
            count = cartState.count
            productItem = sku
        }
        bindOfferContainer(sku,widget.pageName)

        // Only PDP-enabled SKUs open details on a root tap. Otherwise the root listener is
        // cleared, so forwarded offer-label taps do nothing.
        if (sku.pdpEnabled()) {
            // Debounce emits only after 400 ms without another tap, so a burst of taps yields one
            // detail action. Debounce delivers on a background scheduler, hence the switch back to
            // the main thread.
            com.jakewharton.rxbinding2.view.RxView.clicks(views.root())
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // The detail action carries the handler's count at tap time. NoOpAction is the
                    // follow-up, so nothing runs afterwards.
                    widget.onClick(
                        SkuDetailsAction(sku, views.countHandler().count, skuPosition),
                        NoOpAction
                    )
                    // Values may be null. Booleans go out as "true" or "false" strings, and
                    // oos_item is the negation of in-stock, so an in-stock variant logs "false".
                    mutableMapOf<String, String?>().apply {
                        put("store_dzid", sku.dzid)
                        put("sku_id", sku.skuId)
                        put("image_url", sku.imageUrl)
                        put(
                            "total_initial_price",
                            sku.latestVariant?.originalPriceText
                        )
                        put(
                            "item_info_extra_text",
                            sku.extraMetaSkuInformation?.title
                        )
                        put(
                            "total_initial_price",
                            sku.latestVariant?.originalPriceText
                        )
                        put(
                            "total_final_price",
                            sku.latestVariant?.priceText
                        )
                        put(
                            "total_saving",
                            sku.latestVariant?.savingsText
                        )
                        put(
                            "offer_id",
                            sku.latestVariant?.offerId
                        )
                        put("image_url", sku.imageUrl)
                        put(
                            "is_customizable",
                            sku.isCustomizationAvailable().toString()
                        )
                        put("is_combo", sku.isComboFlow().toString())
                        put("item_category", sku.category)
                        put("sku_id", sku.skuId)
                        put("sub_tag", sku.subTag)
                        put("item_sub_category", sku.subCategory)
                        // Read when the tap fires, so a later render with a new position changes
                        // what is logged.
                        put("item_position", skuPosition.toString())
                        put("variant_id", sku.latestVariant?.variantId)
                        put(
                            "oos_item",
                            (!sku.isSelectedVariantInStock()).toString()
                        )
                    }.let { map ->
                        widget.logAnalytics(
                            AnalyticsEvent.SP_ITEM_IMAGE_CLICKED.value,
                            map
                        )
                    }
                }, {
                    // An error ends this click subscription under RxJava rules. Further taps go
                    // unhandled until the next bind subscribes again.
                    Timber.e(it)
                })

        } else {
            views.root().setOnClickListener(null)
        }
        // The default-variant path shows variant prices and binds the variant text with cart
        // state. The other path shows item-level prices and binds only the variant picker click.
        // Both strip a leading "₹", so "₹120" shows as "120", and a null price shows as empty.
        val showDefaultVariant = sku.showDefaultVariant()
        if (showDefaultVariant) {
            views.price().text = sku.latestVariant?.priceText?.removePrefix("₹") ?: ""
            views.deliveryTime.showWhenDataIsAvailable(sku.latestVariant?.savingsText)
            views.strikedPrice().text = sku.latestVariant?.originalPriceText ?: ""
            ProductViewHelper.bindVariantText(
                sku, views.selectedVariant(), widget, cartState, skuPosition
            )
        } else {
            views.price().text = sku.unitPriceText?.removePrefix("₹") ?: ""
            views.deliveryTime.showWhenDataIsAvailable(sku.latestVariant?.savingsText)
            views.strikedPrice().text = sku.originalPriceText ?: ""
            ProductViewHelper.bindVariantClick(
                sku, views.selectedVariant(), widget
            )
        }
        // Customization text depends on how many variants of this SKU are in the cart.
        bindCustomization(sku, cartState.differentVariantCount)
        // Runs after the branch above so the cart-chosen variant's price and lowercased title
        // replace what the branch wrote.
        cartState.recentlySelectedVariant?.let {
            views.price().text = it.priceText?.removePrefix("₹") ?: ""
            views.selectedVariant().text = it.title?.lowercase(Locale.getDefault())
            views.countHandler().productItem?.latestVariant = it
        }

        // Styling follows the selected variant's stock, which was already updated from cart state
        // above.
        applyStockState(views,(sku.isSelectedVariantInStock()))

        // In stock: the count controls are enabled, and a listener is installed that reports each
        // change through the widget callback.
        if (sku.isSelectedVariantInStock()) {
            views.countHandler().binding.leftLayout.setAttributeDrawable(android.R.attr.selectableItemBackgroundBorderless)
            views.countHandler().setBackgroundResource(R.drawable.rounded_layout_2)
            views.countHandler().countEnabled(true)
            views.countHandler().disableAddButton(false)
            views.countHandler().setOnCountActionListener(object :
                OnCountChangeListener {
                // count is the value after the add, since its restore action uses count - 1.
                // shouldOverWriteVariantCount is true only for the first unit, and a missing unit
                // weight is sent as 0.
                override fun onAdd(count: Int) {
                    // Bumping state at once means the matching stream emission compares equal and
                    // does not redraw the card.
                    state=state.copy(count = state.count+1)
                    val differentVariantCount = cartState.differentVariantCount
                    val shouldOverWriteVariantCount =
                        count == 1
                    val unitWeight = sku.latestVariant?.unitWeight ?: 0
                    val updateSkuWhenRSVisMaxOrUnMax = cartState.updateSkuWhenRSVisMaxOrUnMax
                    widget.onClick(
                        AddSkuAction(
                            sku,
                            count,
                            true,
                            differentVariantCount,
                            shouldOverWriteVariantCount,
                            "",
                            isVariantClick = false,
                            isInRepeatMode = false,
                            toBeAddedCartItemWeight = unitWeight,
                            isSkuMaxedOut = updateSkuWhenRSVisMaxOrUnMax
                        ),
                        createSetCountAction(count - 1)
                    )
                // Logged only for variants carrying a buy-x-get-y label.
                if (sku.latestVariant?.bxgyLabel!=null) {
                    ProductViewHelper.logBxgyStateChange(widget,sku,false)
                }
                }

                // When this is the only variant in the cart and the count reaches 0, customization
                // text is redrawn with zero variants straight away, before the action is sent.
                override fun onRemove(count: Int) {
                    state=state.copy(count = state.count-1)
                    if (cartState.differentVariantCount == 1 && count == 0) {
                        bindCustomization(sku, 0)
                    }
                    widget.onClick(
                        RemoveSkuAction(
                            sku,
                            count,
                            false,
                            cartState.differentVariantCount,
                            count == 1,
                            "",
                            false,
                            false,
                            true
                        ),
                        createSetCountAction(count + 1)
                    )

                    if (sku.latestVariant?.bxgyLabel!=null) {
                        ProductViewHelper.logBxgyStateChange(widget,sku,false)
                    }
                }
            })
        } else {
            // Out of stock: the ripple is removed and both add and count controls are disabled.
            views.countHandler().binding.leftLayout.background=null
            views.countHandler().disableAddButton(true)
            views.countHandler().countEnabled(false)
        }

        // The label is shown only when present and flagged to show. Each branch also sets or
        // unsets all five delivery-time anchors the other branch uses, so switching layouts on
        // rebind leaves no stale constraint.
        if(sku.latestVariant?.bxgyLabel.isNotNull() && sku.latestVariant?.bxgyLabel?.showBxgyLabel==true){
            ProductViewHelper.bindBxgyLabel(
                views.quantityLabel,
                widget,
                sku.latestVariant?.bxgyLabel,
                null,
                AnalyticsUtils.buildItemParams(sku)
            )
            // Delivery time sits on the price's row, after the struck price, with a 6 dp start
            // gap. Assigning layoutParams back makes the view request a new layout.
            views.deliveryTime.layoutParams = (views.deliveryTime.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintLayout.LayoutParams.UNSET
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                topToTop = views.price().id
                startToEnd = views.strikedPrice().id
                bottomToBottom = views.price().id
                topMargin = 0
                marginStart = views.deliveryTime.context.dpToPx(6)
            }
            // The quantity label is placed below the price.
            views.quantityLabel?.layoutParams=(views.quantityLabel?.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                topToBottom = views.price().id
            }

        }else{
            // Without the label, delivery time drops below the price, aligned to the image start
            // with a 6 dp top gap.
            views.quantityLabel?.setVisibility(false)
            views.deliveryTime.layoutParams = (views.deliveryTime.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = views.image.id
                topToBottom = views.price().id
                topToTop = ConstraintLayout.LayoutParams.UNSET
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                topMargin = views.deliveryTime.context.dpToPx(6)
                marginStart = 0
            }
        }
    }

    /**
     * A null data object passes null labels and spacing but still makes the container visible.
     */
    private fun bindSponsoredLabel(views: ProductCardViews, data: SponsoredData?) {
        views.labelConfig.apply {
            setVisibility(true)
            updateLabels(data?.data, data?.labelSpacing)
        }
    }

    private fun bindCustomization(item: ProductItem, differentVariantCount: Int) {
        val customizationTextView = holder.customization()
        customizationTextView.setVisibleOrGone(item.isCustomizationAvailable())
        customizationTextView.bindCustomizationText(item, differentVariantCount)
    }

    /**
     * Labels are applied in list order onto the same views. The last top LABEL_WITH_IMAGE and the
     * last SKU_TITLE_LABEL therefore win. Other types and positions are ignored, and a null list
     * leaves everything as hideLabels left it.
     */
    private fun bindPromotionalLabels(views: ProductCardViews, item: ProductItem) {
        item.promotionalLabelData?.let {
            it.forEach { labelData ->
                when (labelData.type) {
                    SkuLabelType.LABEL_WITH_IMAGE ->
                        // Only top labels is handled by sponsored label.
                        if (labelData.position == SkuLabelPosition.TOP) bindSponsoredLabel(
                            views,
                            labelData
                        )

                    SkuLabelType.SKU_TITLE_LABEL -> bindAdLabel(views, labelData)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Padding rules: a background color gives 4/3/4/3 dp on a colored background; a separator
     * alone gives 0/0/4/3; neither gives 0/3/4/3. Without a color the white from hideLabels stays,
     * and a null title clears the text.
     */
    private fun bindAdLabel(views: ProductCardViews, data: SponsoredData?) {
        val layout = views.productInfo
        layout.root.setVisibility(true)
        layout.text.text = data?.title?.let {
            it.text?.spannedText(it.span)
        }
        layout.icon.setVisibility(data?.isSeparatorEnabled == true)
        when {
            data?.bgColor.isNotNullAndNotEmpty() -> {
                layout.text.setBackgroundDrawableColor(data?.bgColor.parseColorSafe())
                layout.text.setPadding(
                    layout.text.context.dpToPx(4),
                    layout.text.context.dpToPx(3),
                    layout.text.context.dpToPx(4),
                    layout.text.context.dpToPx(3)
                )
            }
            data?.isSeparatorEnabled == true -> {
                layout.text.setPadding(
                    layout.text.context.dpToPx(0),
                    layout.text.context.dpToPx(0),
                    layout.text.context.dpToPx(4),
                    layout.text.context.dpToPx(3)
                )
            }
            else -> layout.text.setPadding(
                layout.text.context.dpToPx(0),
                layout.text.context.dpToPx(3),
                layout.text.context.dpToPx(4),
                layout.text.context.dpToPx(3)
            )
        }
    }

    /**
     * Width is screen width times 0.6371951, truncated, so a 1080 px screen gives 688 px. The
     * container shows only when isSeparatorEnabled is true, with null treated as false.
     */
    private fun bindTitleLayout(views: ProductCardViews, item: ProductItem) {
        views.rootContainer.layoutParams.width = (CalteriaUtils.getScreenWidth(views.root().context) - views.root().context.dpToPx(
            0
        )).times(0.6371951f).toInt()
        views.rootContainer.setVisibility(item.isSeparatorEnabled ?: false)
        val root = views.productInfo.root
        // productInfo is visible only if bindAdLabel ran during this bind, because hideLabels hid
        // it first. In that case the indented title is set in a posted call rather than
        // immediately.
        if (root.visibility == View.VISIBLE) root.post { setTitleText(views, root, item) }
        else views.title().text = item.title
        // Posted so it runs after the title text set above, then matches the icon height to one
        // title line.
        views.title().post { syncTitleHeight(views) }
    }

    private fun setTitleText(
        views: ProductCardViews,
        frame: ConstraintLayout,
        sku: ProductItem
    ) {
        views.title().text = frame.createIndentedText(8, sku.title ?: "")
    }

    private fun syncTitleHeight(views: ProductCardViews) {
        views.productInfo.icon.layoutParams.height = views.title().lineHeight
    }

    /**
     * Hides both label areas and resets the ad-label background, so a bind without labels shows
     * none from a previous SKU.
     */
    private fun hideLabels(views: ProductCardViews) {
        views.labelConfig.apply {
            setVisibility(false)
        }

        views.productInfo.root.apply {
            setVisibility(false)
        }
        views.productInfo.text.setBackgroundDrawableColor(whiteColor)
    }


    /**
     * Follow-up passed with the detail click action. Invoking it does nothing.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Forwards offer-label taps so they behave like a tap on the card root.
     */
    private fun onRootClick(@Suppress("UNUSED_PARAMETER") view: View) {
        holder.root().callOnClick()
    }

}
