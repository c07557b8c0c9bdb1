/*
 * Builds the product header for one SKU: title, disclaimer, image carousel or single image, tag
 * image, stock-out label, prices, variant selector, customization text and the add/remove count
 * control. The public render is the entry point. It resets the cart state to zero counts and draws
 * the parts that do not depend on the cart once. It then draws the cart-dependent parts,
 * subscribes to the callback's observable and redraws those parts whenever a new CartObserver
 * arrives. The state field is shared between that subscription and the count listeners, which
 * adjust it on each tap; the caller owns the returned Disposable and ends the updates by disposing
 * it.
 */
package `in`.calteria.productdetails.ui.helper

import com.calteria.user.R
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.core.content.ContextCompat
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.bindCustomizationText
import com.calteria.utils.ViewUtils
import com.calteria.utils.ViewUtils.setVisibleOrGone
import com.calteria.views.OnCountChangeListener
import app.images.ImageLoadRequest
import `in`.core.AddSkuAction
import `in`.core.RemoveSkuAction
import `in`.calteria.extensions.getActivityContext
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.FullScreenImagesSliderAction
import `in`.calteria.revampedorderdetails.adapters.ImageSlidePagerAdapter
import `in`.calteria.revampedtasktracking.helper.convertToConfirmItemImages
import app.ui.productcard.ProductViewHelper
import io.reactivex.disposables.Disposable
import widget.CartObserver
import widget.WidgetCallback
import java.util.Locale

class SkuHeaderRenderer constructor(val view: SkuHeaderView) {

    /**
     * Position passed to the count control and to variant binding; it is stored on each public
     * render call, so it always reflects the latest call.
     */
    private var skuPosition: Int = 0
    /**
     * Last cart state drawn or set by a tap; it is only read after the public render has assigned
     * it.
     */
    private lateinit var state: CartObserver

    fun render(sku: ProductItem, widgetCallback: WidgetCallback, skuPosition: Int): Disposable {

        // The state starts at zero counts on every call, so a reused renderer does not keep counts
        // from a previous SKU.
        state = CartObserver(count = 0, differentVariantCount = 0)

        this.skuPosition = skuPosition

        render(sku, widgetCallback)
        renderSku(sku, widgetCallback, state)
        // The first renderSku uses the zero state; real counts arrive through this subscription.
        return widgetCallback.observable(sku).subscribe {
            // Emissions that are not CartObserver are ignored, and so are emissions equal to the
            // current state. For example, after a tap moves the state to count 3, an emission with
            // count 3 causes no redraw.
            if (it is CartObserver && it != state) {
                state = it
                renderSku(sku, widgetCallback, it)
            }
        }
    }

    private fun render(
        item: ProductItem,
        widgetCallback: WidgetCallback
    ) {
        view.run {
            title().text = item.title

            // The disclaimer is shown only when the item asks for it and its meta information
            // exists; otherwise it is hidden.
            if (item.showDisclaimerText() && item.extraMetaSkuInformation != null) {
                disclaimerTextView().apply {
                    setVisibleOrGone(this, true)
                    text = item.extraMetaSkuInformation?.title
                    setTextColor(parseColorSafe(item.extraMetaSkuInformation!!.textColor))
                }
            } else {
                setVisibleOrGone(disclaimerTextView(), false)
            }

            // Passing false means the food-type icon is always hidden by this renderer.
            loadVegIcon(item, false)
            setUpViewpagerForImages(item, widgetCallback)
            loadBestSellerTag(item.skuTagImageUrl)
            setVisibleOrGone(stockout(), !item.hideStockOut())
        }
    }

    /**
     * Hides the food-type view when visible is false. When it is true, the view is shown and the
     * icon is set only if foodType is non-empty.
     */
    private fun loadVegIcon(item: ProductItem, visible: Boolean) {
        view.foodType().run {
            if (visible) {
                visibility = View.VISIBLE
                if (isNotNullAndNotEmpty(item.foodType)) {
                    visibility = View.VISIBLE
                    ViewUtils.setFoodTypeIcon(item.foodType!!, this)
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun setUpViewpagerForImages(item: ProductItem, widgetCallback: WidgetCallback) {
        // With no customization data, none of the image views are touched and they keep their
        // current state.
        if (item.customizationData != null) {
            val context = view.imageCarousel().context.getActivityContext()
            val childFragmentManager = (context as? AppCompatActivity)?.supportFragmentManager
            // For example, a list with one image URL fails this check and falls back to the single
            // header image.
            if (shouldRenderViewPager(
                    item.defaultSelectedVariantImages(),
                    widgetCallback,
                    childFragmentManager
                )
            ) {
                val imagesUrlList = item.defaultSelectedVariantImages()
                val pager = view.imageCarousel()

                // The non-null assertions rely on shouldRenderViewPager having checked the list,
                // lifecycle and fragment manager.
                pager.adapter = ImageSlidePagerAdapter(
                    imagesUrlList!!,
                    206,
                    true,
                    generateListOfActions(imagesUrlList),
                    widgetCallback.lifeCycle!!,
                    childFragmentManager!!
                )
                view.imageCarouselIndicator().setViewPager(pager)
                pager.visibility = View.VISIBLE
                view.imageCarouselIndicator().visibility = View.VISIBLE
                view.image().visibility = View.GONE
            } else {
                // Without a header URL, the placeholder drawable is shown instead.
                val skuHeaderImageUrl = item.getSkuHeaderImageUrl()
                if (skuHeaderImageUrl != null) {
                    loadImage(item, widgetCallback, skuHeaderImageUrl)
                    view.imageCarouselIndicator().visibility = View.GONE
                    view.image().visibility = View.VISIBLE
                    view.imageCarousel().visibility = View.GONE
                } else {
                    // The placeholder is shown in the header image and the carousel and indicator
                    // are hidden.
                    view.image().setImageResource(R.drawable.header_placeholder)
                    view.imageCarouselIndicator().visibility = View.GONE
                    view.image().visibility = View.VISIBLE
                    view.imageCarousel().visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns true only when the list has more than one entry and both the lifecycle and the
     * fragment manager are present. A null or empty list returns false.
     */
    private fun shouldRenderViewPager(
        list: List<String>?,
        widgetCallback: WidgetCallback,
        childFragmentManager: FragmentManager?
    ): Boolean {

        if (isNotNullAndNotEmpty(list)) {
            if (list!!.size > 1 && isNotNull(widgetCallback.lifeCycle) && isNotNull(
                    childFragmentManager
                )
            )
                return true
        }
        return false
    }

    private fun loadImage(
        item: ProductItem,
        widgetCallback: WidgetCallback,
        imageLoadUrl: String
    ) {
        // The listener object keeps its own lastClickTime, so each call of loadImage starts a
        // fresh debounce.
        view.image().setOnClickListener(
            object : View.OnClickListener {
                private var lastClickTime: Long = 0

                override fun onClick(v: View) {

                    // Ignore taps that come within 400 ms of the last handled one
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                        return
                    }
                    // Builds a one-entry list, so the action at index 0 opens the full-screen
                    // slider on this single image.
                    widgetCallback.onItemClicked(
                        generateListOfActions(
                            listOf(imageLoadUrl)
                        )[0]
                    )
                    // The time is recorded after dispatch. For example, a tap handled at 1000 ms
                    // sets this; a tap at 1300 ms is dropped (300 < 400), and one at 1450 ms is
                    // handled.
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            }
        )

        // The URL is a non-null String, so this only separates empty from non-empty. The image is
        // greyed out only when showDetail is true and itemInStock is false.
        if (isNotNullAndNotEmpty(imageLoadUrl)) {
            ImageLoadRequest.ImageRequestBuilder(view.image(), imageLoadUrl)
                .setPlaceholder(R.drawable.header_placeholder)
                .setGreyOut(item.showDetail == true && item.itemInStock == false)
                .loadWithState()
        } else {
            view.image().setImageDrawable(
                ContextCompat.getDrawable(
                    view.root().context,
                    R.drawable.header_placeholder
                )
            )
        }
    }

    /**
     * Makes one action per URL, each carrying the whole image list and its own index, so tapping
     * image i opens the slider at i. For example, three URLs give actions with indices 0, 1 and 2.
     */
    private fun generateListOfActions(imagesUrlList: List<String>): List<FullScreenImagesSliderAction> {
        return imagesUrlList.withIndex().map { indexedValue ->
            FullScreenImagesSliderAction(
                index = indexedValue.index,
                bundle = null,
                imageList = imagesUrlList.convertToConfirmItemImages(),
                type = "IMAGE_CAROUSEL_MULTIPLE"
            )
        }
    }

    private fun loadBestSellerTag(skuTagImageUrl: String?) {

        // Visibility is based on a not-blank check, while the load below runs on a not-empty
        // check.
        view.bestSellerTag().setVisibility(skuTagImageUrl.isNotNullAndNotBlank())

        if (isNotNullAndNotEmpty(skuTagImageUrl)) {
            ImageLoadRequest.ImageRequestBuilder(view.bestSellerTag(), skuTagImageUrl).loadWithState()
        }
    }

    /**
     * Draws the parts that depend on the cart state. It runs once with the zero state and again
     * for each new CartObserver.
     */
    private fun renderSku(
        sku: ProductItem,
        widgetCallback: WidgetCallback,
        model: CartObserver
    ) {

        view.run {
            // A recently selected variant is written back onto the item, so later reads of
            // latestVariant use it.
            model.recentlySelectedVariant?.let {
                sku.latestVariant = it
            }
            countHandler().setSkuPosition(skuPosition)
            countHandler().setWidgetCallBack(widgetCallback)

            countHandler().run {
                visibility = View.VISIBLE
                count = model.count
                productItem = sku
            }

            // The price fields come from the latest variant when the item shows its default
            // variant, and from the item's own texts otherwise.
            if (sku.showDefaultVariant()) {
                price().text = sku.latestVariant?.priceText ?: ""
                offer().showWhenDataIsAvailable(sku.latestVariant?.highlightText)
                strikedPrice().text = sku.latestVariant?.originalPriceText ?: ""
                ProductViewHelper.bindVariantText(
                    sku,
                    selectedVariant(),
                    widgetCallback,
                    model,
                    skuPosition
                )
            } else {
                price().text = sku.unitPriceText ?: ""
                offer().showWhenDataIsAvailable(sku.highlightText)
                strikedPrice().text = sku.originalPriceText ?: ""
                ProductViewHelper.bindVariantClick(sku, selectedVariant(), widgetCallback)
            }
            // Items with more than one variant get a dropdown arrow and green text; single-variant
            // items get grey text and no drawable.
            if (sku.hasOneVariant().not()) {
                selectedVariant().apply {
                    setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(view.root().context, R.drawable.ic_arrow_down),
                        null
                    )
                    setTextColor(parseColorSafe("#02A367"))
                }
            } else {
                selectedVariant().apply {
                    setTextColor(parseColorSafe("#6F7588"))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            setupCustomizationText(sku, model.differentVariantCount)

            // This runs after both branches above, so a present latestVariant always overrides the
            // price text. The variant title is lowercased with the default locale.
            sku.latestVariant?.let { variant ->
                price().text = variant.priceText ?: ""
                selectedVariant().text =
                    variant.title?.toLowerCase(Locale.getDefault())
                countHandler().productItem?.latestVariant = variant
            }
            // When add-to-cart is disabled, the count button is greyed out and no listener is set
            // here.
            if (sku.isAddToCartDisabled == true) {
                countHandler().disableAndGreyOutCountButton()
            } else {
                countHandler().setOnCountActionListener(object : OnCountChangeListener {

                    override fun onAdd(updatedCount: Int) {
                        // The state is bumped before dispatch, so a matching emission from the
                        // observable is skipped rather than redrawn.
                        state = state.copy(count = state.count + 1)
                        val action = AddSkuAction(
                            sku = sku,
                            count = updatedCount,
                            isAdded = true,
                            variantSize = model.differentVariantCount,
                            firstTimeDirectIncrement = updatedCount == 1,
                            currentStoreName = "",
                            isVariantClick = false,
                            isInRepeatMode = false,
                            toBeAddedCartItemWeight = sku.latestVariant?.unitWeight ?: 0,
                            isSkuMaxedOut = model.updateSkuWhenRSVisMaxOrUnMax
                        )
                        // The lambda restores the count that was shown before the tap. For
                        // example, a tap from 2 to 3 gives updatedCount 3 and a reset value of 2.
                        widgetCallback.onClick(action, resetCountView(updatedCount - 1))
                    }

                    override fun onRemove(updatedCount: Int) {

                        // The decrement mirrors onAdd, so the echoed emission with the new count
                        // is skipped.
                        state = state.copy(count = state.count - 1)
                        // Once the only variant in the cart is removed, the customization text is reset
                        if (model.differentVariantCount == 1 && updatedCount == 0) {
                            setupCustomizationText(
                                sku,
                                0
                            )
                        }
                        val action = RemoveSkuAction(
                            sku = sku,
                            count = updatedCount,
                            isAdded = false,
                            variantSize = model.differentVariantCount,
                            firstTimeDirectIncrement = updatedCount == 1,
                            currentStoreName = "",
                            isVariantClick = false,
                            isInRepeatMode = false,
                            callCheckoutApi = true
                        )
                        // For example, removing from 3 to 2 gives updatedCount 2, so the reset
                        // lambda puts back 3.
                        widgetCallback.onClick(action, resetCountView(updatedCount + 1))
                    }
                })
            }
        }
    }

    /**
     * Returns a deferred setter that the callback can run to set the count control to the given
     * value.
     */
    private fun resetCountView(absoluteCountOfSKUSelected: Int): () -> Unit {
        return {
            view.countHandler().count = absoluteCountOfSKUSelected
        }
    }

    /**
     * When add-to-cart is disabled, the variant selector's click listener is cleared and the alert
     * text is always shown. Otherwise, visibility follows isCustomizationAvailable and the text is
     * built from the variant count.
     */
    private fun setupCustomizationText(sku: ProductItem, differentVariantCount: Int) {
        view.customization().run {
            if (sku.isAddToCartDisabled == true) {
                view.selectedVariant().setOnClickListener(null)
                visibility = View.VISIBLE
                text = spannedText(sku.alertInfo?.text, sku.alertInfo?.span)
            } else {
                setVisibleOrGone(this, sku.isCustomizationAvailable())
                bindCustomizationText(sku, differentVariantCount)
            }
        }
    }
}
