/*
 * Binds a product card's offer label and variant label TextViews, and turns their taps into
 * actions and analytics events. bindBxgyLabel shows or hides the offer label and sends taps
 * through handleOfferLabelClick. That method prefers a WidgetCallback and otherwise falls back to
 * the global Analytics plus a ListingActionHandler. bindVariantText chooses between
 * bindOutOfStockVariant and bindInStockVariant. The in-stock path subscribes debounced click
 * streams that dispatch customization or details actions and log events built by
 * buildItemAnalytics and logWidgetClick. logBxgyStateChange reads cart rows synchronously from the
 * Room database to count items sharing an offer id, then logs that count.
 */
package app.ui.productcard

import com.calteria.user.R
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.sku.BxgyLabel
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.isSelectedVariantInStock
import com.calteria.utils.Analytics
import com.calteria.utils.SkuAnalytics

import com.jakewharton.rxbinding3.view.clicks

import app.product2.CartItemsRepo
import listing.ListingActionHandler

import io.reactivex.android.schedulers.AndroidSchedulers

import `in`.core.SkuCustomizationAction
import `in`.core.SkuDetailsAction
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.addRippleEffect
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.setAttributeDrawable
import `in`.calteria.extensions.setCustomBackgroundWithRadiiAndColors
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailableExtended
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.NoAction
import `in`.calteria.home.utils.addValue
import `in`.calteria.home.utils.addValueNullable

import java.util.Locale
import java.util.concurrent.TimeUnit

import timber.log.Timber

import widget.CartObserver
import widget.WidgetCallback

/**
 * Holds no state, so every method works only on the views and items passed in; only
 * handleOfferLabelClick is exposed to Java as a static method.
 */
object ProductViewHelper {

    /**
     * Handles Bxgy offer label click analytics and actions
     */
    @JvmStatic
    fun handleOfferLabelClick(
        action: WidgetCallback?,
        offerLabelAnalytics: Map<String, String?>,
        brgyLabel: BxgyLabel,
        listingActionHandler: ListingActionHandler?,
        view: View
    ) {
        // With a callback, both the event and the action go through it, and a missing label action
        // becomes NoAction so onItemClicked always receives an action.
        if (action != null) {
            action.logAnalytics(
                AnalyticsEvent.OFFER_LABEL_CLICKED.value,
                offerLabelAnalytics
            )
            action.onItemClicked(brgyLabel.action ?: NoAction())
        } else {
            // Without a callback the tap is logged globally, and an action is dispatched only when
            // both the label action and the handler are non-null; otherwise the tap only logs.
            Analytics.trackOfferLabelClick(offerLabelAnalytics)
            brgyLabel.action?.let {
                listingActionHandler?.onAction(it)
            }
        }
    }

    /**
     * Builds analytics map for product item
     */
    private fun buildItemAnalytics(item: ProductItem): MutableMap<String, String?> {
        // Values come from string templates, so a null variant or customization data is recorded
        // as the text "null", not as a missing value.
        return mutableMapOf<String, String?>().apply {
            put("store_dzid", item.dzid)
            put("itemID", item.skuId)
            put("item_name", item.title)
            put("item_description", item.subTitle)
            put("item_price", "${item.latestVariant?.price}")
            put("item_category", item.category)
            put("item_subcategory", item.subCategory)
            put("item_type", item.getVariantItemType())
            put("variant_list_JSON", "${item.customizationData?.variantTypes}")
            put("addon_list_JSON", "${item.customizationData?.addOnTypes}")
        }
    }

    /**
     * Binds BxgyLabel to a TextView with styling and click handling
     */
    fun bindBxgyLabel(
        subTitleText: TextView?,
        viewClickListener: WidgetCallback?,
        bxgyObj: BxgyLabel?,
        listingActionHandler: ListingActionHandler?,
        offerLabelAnalytics: Map<String, String?>
    ) {
        // The label shows only when showBxgyLabel is exactly true; a null object or a false or
        // null flag hides it, so a recycled view drops a stale label.
        if (bxgyObj.isNotNull() && bxgyObj?.showBxgyLabel == true) {
            subTitleText?.apply {
                setVisibility(true)
                
                // Setup background and styling
                setCustomBackgroundWithRadiiAndColors(
                    bxgyObj.getArrOfRadius(this.context),
                    bxgyObj.bgColor,
                    bxgyObj.borderColor,
                    R.drawable.bg_group_item_icon_default,
                    2
                )

                // Setup text with span
                showWhenDataIsAvailableExtended(
                    spannedText(
                        bxgyObj.title?.text,
                        bxgyObj.title?.span,
                        this.context
                    )
                )

                addRippleEffect(context = this.context)
            }

            // Setup click handling
            subTitleText?.setOnClickListener {
                // The listener captures bxgyObj and the analytics map from bind time; rebinding
                // replaces the listener, because a view holds only one click listener.
                handleOfferLabelClick(
                    viewClickListener,
                    offerLabelAnalytics,
                    bxgyObj,
                    listingActionHandler,
                    it
                )
            }
        } else {
            subTitleText?.setVisibility(false)
        }
    }

    /**
     * Binds variant text with appropriate styling based on stock status
     */
    fun bindVariantText(
        item: ProductItem,
        variantTV: TextView,
        viewClickListener: WidgetCallback,
        cartObserver: CartObserver,
        index: Int
    ) {
        // Set variant title
        variantTV.text = item.latestVariant?.title?.lowercase(Locale.getDefault()) ?: ""
        // The title is lowercased with the device's default locale, and a null title becomes an
        // empty string, before the label is styled below.
        variantTV.visibility = View.VISIBLE

        // Early returns for special cases
        when {
            // Single-variant and combo items open no picker; they get neutral styling, with the
            // background chosen by the real stock flag.
            item.hasOneVariant() || item.isComboFlow() -> {
                bindOutOfStockVariant(variantTV, item.isSelectedVariantInStock())
                return
            }
            // Multi-variant items are styled for both stock states by bindInStockVariant; an item
            // matching neither case keeps its text without any styling change.
            item.hasVariants() -> {
                bindInStockVariant(variantTV, item, viewClickListener, cartObserver, index)
            }
        }
    }

    /**
     * Binds click handling for variant text
     */
    fun bindVariantClick(
        item: ProductItem,
        variantTV: TextView,
        viewClickListener: WidgetCallback
    ) {
        // Reset visibility
        if (item.invisibleVariant) {
            // INVISIBLE keeps the label's layout space while GONE removes it, so invisibleVariant
            // decides whether the card's layout shifts.
            variantTV.visibility = View.INVISIBLE
        } else {
            variantTV.visibility = View.GONE
        }

        // Setup click handling with debounce
        variantTV.clicks()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A time-based debounce delivers on RxJava's computation scheduler, so
                    // observeOn returns to the main thread; a burst of taps yields one call 400 ms
                    // after the last tap.
                    viewClickListener.onClick(
                        SkuCustomizationAction(item, "", null, false)
                    )
                    // The analytics map is built at tap time, so it reflects the item's state when
                    // clicked, not when bound.
                    viewClickListener.logAnalytics(
                        AnalyticsEvent.SP_ITEM_DROP_DOWN_CLICKED.value,
                        buildItemAnalytics(item)
                    )
                },
                { Timber.e(it) }
            )
    }

    /**
     * Logs widget click analytics
     */
    private fun logWidgetClick(
        item: ProductItem,
        itemAnalytic: String?,
        viewClickListener: WidgetCallback,
        index: Int
    ) {
        // With variantId 12 and index 3, action reads "<itemAnalytic>_12_3"; a null variant id
        // appears as "null". Item meta and view params are then merged into the map.
        viewClickListener.logAnalytics(
            AnalyticsEvent.WIDGET_CLICKED.value,
            mapOf(
                "widget_type" to item.currentWidgetName.toString(),
                "action" to "${itemAnalytic}_${item.latestVariant?.variantId}_${index}"
            )
                .addValue(item.eventMeta)
                .addValueNullable(SkuAnalytics.buildItemViewParams(item))
        )
    }

    /**
     * Styles a multi-variant label by stock status; when the selected variant is in stock,
     * a click opens the variant picker
     */
    fun bindInStockVariant(
        variantTV: TextView,
        item: ProductItem,
        viewClickListener: WidgetCallback,
        cartObserver: CartObserver,
        index: Int
    ) {
        val context = variantTV.context
        variantTV.setTextColor(ContextCompat.getColor(context, R.color.new_modal_color))

        // Setup styling based on stock status
        if (item.isSelectedVariantInStock()) {
            // In stock: ripple background and a chevron drawn at its intrinsic size on the right,
            // signalling the label opens a picker.
            variantTV.setAttributeDrawable(android.R.attr.selectableItemBackground)
            variantTV.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, R.drawable.chevron_right_line_down_new),
                null
            )
            variantTV.setTextColor(ContextCompat.getColor(context, R.color.product_text_color))
        } else {
            // Out of stock: no background, red text and an out-of-stock icon passed by resource
            // id, where 0 means no drawable on that side.
            variantTV.setBackground(null)
            variantTV.setTextColor(context.getColor(R.color.red_error_v2))
            variantTV.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_out_of_stock, 0
            )
        }

        // Setup click handling
        if (item.isSelectedVariantInStock()) {
            // Only an in-stock selection gets a click stream; each tap fires an action and then
            // two analytics events.
            variantTV.clicks()
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val eventMap = buildItemAnalytics(item)
                        // Combo items get SkuDetailsAction with the cart count read from
                        // cartObserver at tap time; other items get SkuCustomizationAction with
                        // the card index.
                        if (item.isComboFlow()) {
                            viewClickListener.onClick(
                                SkuDetailsAction(
                                    item, cartObserver.count, index
                                )
                            ) {}
                        } else {
                            viewClickListener.onClick(
                                SkuCustomizationAction(item, "", null, false, index)
                            )
                        }
                        viewClickListener.logAnalytics(
                            AnalyticsEvent.SP_ITEM_DROP_DOWN_CLICKED.value,
                            eventMap
                        )
                        // A second, widget-level event follows the drop-down event, tagged with
                        // the customization event name and the card index.
                        logWidgetClick(
                            item,
                            AnalyticsEvent.SP_ITEM_CUSTOMIZATION_CLICKED.value,
                            viewClickListener,
                            index
                        )
                    },
                    { Timber.e(it) }
                )
        } else {
            // Clearing the listener also removes a click listener installed by an earlier clicks()
            // subscription on this recycled view.
            variantTV.setOnClickListener(null)
        }
    }

    /**
     * Styles a variant label that opens no variant picker (single variant or combo)
     */
    fun bindOutOfStockVariant(variantTV: TextView, inStock: Boolean) {
        if (inStock) {
            variantTV.setAttributeDrawable(android.R.attr.selectableItemBackground)
        } else {
            variantTV.setBackground(null)
        }

        // Text is grey whatever the stock state; only the background reflects stock here.
        variantTV.setTextColor(
            ContextCompat.getColor(
                variantTV.context, R.color.grey_bajaj_front
            )
        )
        variantTV.setOnClickListener(null)
        // Clears any chevron or out-of-stock icon left by an earlier bindInStockVariant call on
        // the same view.
        variantTV.setCompoundDrawables(null, null, null, null)
    }

    /**
     * Logs BXGY state change analytics
     */
    fun logBxgyStateChange(
        widgetCallback: WidgetCallback?,
        item: ProductItem?,
        remove: Boolean,
        offerLabelAnalytics: Map<String, String?>? = null
    ) {
        val eventMap = mutableMapOf<String, String?>()
        
        // A repository and a database handle are obtained on every call, from the application
        // context.
        val cartItemRepo = CartItemsRepo(
            CalteriaRoomDatabase.getDatabase(ChatApplication.getInstance().applicationContext)
        )
        
        // The cart is read synchronously on the calling thread. A row matches when its first
        // variant has a label whose offerId equals the item's latest-variant offerId; with a null
        // item that target is null.
        val items = cartItemRepo.cartItemDao.getAllItemsSync().filter {
            val bxgyLabel = it.variants?.firstOrNull()?.bxgyLabel
            bxgyLabel.isNotNull() && it.variants?.firstOrNull()?.bxgyLabel?.offerId == item?.latestVariant?.bxgyLabel?.offerId
        }

        eventMap["min_eligible_items"] = item?.latestVariant?.bxgyLabel?.title?.text
        eventMap["variant_id"] = item?.latestVariant?.variantId
        eventMap["change_reason"] = if (remove) "removed" else "added"
        // For example, three matching cart rows give "3"; a null item still logs, with null title
        // and variant id.
        eventMap["items_added"] = items.size.toString()

        // Uses the same routing as handleOfferLabelClick: the callback when present, else global
        // Analytics; the optional offer map is merged in either way.
        if (widgetCallback.isNotNull()) {
            widgetCallback?.logAnalytics(
                AnalyticsEvent.BXGY_STATE_CHANGE.value,
                eventMap.addValueNullable(offerLabelAnalytics)
            )
        } else {
            Analytics.trackEvent(
                AnalyticsEvent.BXGY_STATE_CHANGE.value,
                eventMap.addValueNullable(offerLabelAnalytics)
            )
        }
    }
}
