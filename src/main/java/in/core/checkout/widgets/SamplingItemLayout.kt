/*
 * Renders one sampling item as a card with an image, title, description, struck-out and final
 * price, and an add/added badge, and reports taps and analytics through a WidgetCallback. bind()
 * fills the views, subscribes to debounced badge clicks and logs a viewed event. A click builds a
 * cart copy of the item with a fresh tracking id and the server time, sends it as a
 * SamplingAction, then logs an added or deleted event on the callback's lifecycle scope. The
 * analytics helpers share the mutable extraParams map and the position saved by bind.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import com.calteria.user.R
import com.calteria.utils.CalteriaUtils
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.SamplingItemBinding
import app.images.ImageLoadRequest
import `in`.core.SamplingAction
import `in`.calteria.extensions.conditional
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.utils.addValueNullable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import hd.SamplingSkuItem
import timber.log.Timber
import widget.WidgetCallback

class SamplingItemLayout : ConstraintLayout {

    /**
     * Set only in onFinishInflate, so reading binding before inflation finishes throws a
     * NullPointerException.
     */
    private var _binding: SamplingItemBinding? = null
    val binding: SamplingItemBinding
        get() = _binding!!

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    private val gson = Gson()
    /**
     * Holds the badge click subscription; bind clears it so a reused view never fires clicks for a
     * previously bound item.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private fun addItemToCart(
        item: SamplingSkuItem,
        widgetCallback: WidgetCallback
    ) {
        // The same item.isSelected() value feeds the cart item and picks the analytics event below,
        // so both describe one state of the item.
        val actionTrackingId = CalteriaUtils.generateSessionId()
        val timestampMillis = CalteriaUtils.getServerTimeMillis().toString()
        val cartItem = SamplingSkuItem.create(
            item,
            actionTrackingId,
            timestampMillis,
            item.isSelected()
        )
        val samplingAction = SamplingAction(
            samplingData = cartItem,
            skuId = item.skuId(),
            offerId = item.offerId()
        )

        // The action is sent at once, while the analytics run later in a coroutine; if lifeCycle
        // or its scope is null, the action still goes out but nothing is logged.
        widgetCallback.onClick(samplingAction)
        widgetCallback.lifeCycle?.coroutineScope?.launch(Dispatchers.Main) {
            if (item.isSelected()) {
                logItemDeleted(widgetCallback, item)
            } else {
                logItemAdded(widgetCallback, item)
            }
        }
    }

    /**
     * Lives as long as the view and is never cleared, so each analytics call overwrites the same
     * keys in one shared map rather than building a new one.
     */
    private var extraParams = mutableMapOf<String, String?>()
    /**
     * Saved by bind and reported as item_position, so events describe the slot the item was last
     * bound to.
     */
    private var position = 0

    private fun updateAddButtonText(isAdded: Boolean) {
        binding.badgeText.text = conditional(isAdded,
            resources.getString(R.string.added),
            resources.getString(R.string.add)
        )
    }

    private fun logItemAdded(widgetCallback: WidgetCallback, item: SamplingSkuItem) {
        // The event is logged only when serialization yields a value; the full item JSON travels
        // under its own key beside the common parameters.
        gson.toJson(item)?.let {
            widgetCallback.logAnalytics(
                eventName = "cp_sample_item_added",
                map = mutableMapOf(
                    "added_item_details" to it
                ).addValueNullable(buildAnalyticsParams(item))
            )
        }
    }

    private fun logItemDeleted(widgetCallback: WidgetCallback, item: SamplingSkuItem) {
        gson.toJson(item)?.let {
            widgetCallback.logAnalytics(
                eventName = "cp_sample_item_deleted",
                map = mutableMapOf(
                    "deleted_item_details" to it
                ).addValueNullable(buildAnalyticsParams(item))
            )
        }
    }

    private fun logItemViewed(widgetCallback: WidgetCallback, item: SamplingSkuItem) {
        widgetCallback.logAnalytics(
            eventName = "cp_sample_item_viewed",
            map = buildAnalyticsParams(item)
        )
    }

    /**
     * Fills six keys from the item and the saved position, then merges the item's eventMeta; for
     * example, bound at position 2, item_position becomes "2".
     */
    private fun buildAnalyticsParams(item: SamplingSkuItem): Map<String, String?>? {
        extraParams["item_position"] = position.toString()
        extraParams["total_initial_price"] = item.strikedPriceText()
        extraParams["total_final_price"] = item.itemPriceText()
        extraParams["sku_id"] = item.skuId()
        extraParams["offer_id"] = item.offerId()
        extraParams["item_type"] = item.itemType()

        return extraParams.addValueNullable(item.eventMeta())
    }

    fun bind(
        item: SamplingSkuItem,
        widgetCallback: WidgetCallback,
        position: Int
    ) {
        // Stored before any logging so the viewed event at the end of bind reports the new
        // position.
        this.position = position
        // Disposes the previous click subscription before a new one is added below, so one tap
        // never triggers two handlers.
        disposables.clear()

        ImageLoadRequest.ImageRequestBuilder(binding.iconImage, item.imageUrl())
            .setPlaceholder(R.drawable.ic_item_placeholder)
            .loadWithState()

        binding.titleText.showWhenDataIsAvailable(item.name())
        binding.subtitleText.showWhenDataIsAvailable(item.description())

        // Without a struck price the footer is hidden and the price text gets new layout params
        // with 16 dp start and top margins.
        if (item.strikedPriceText().isNotNullAndNotEmpty()) {
            binding.footerText.setVisibility(true)
            binding.footerText.text = item.strikedPriceText()
            // The hex passed to parseColorSafe is used as the fallback colour.
            binding.footerText.setTextColor(
                item.strikedPriceColor().parseColorSafe("#B7BAC3")
            )
    } else {
            binding.footerText.setVisibility(false)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(
                CalteriaUtils.dpToPxRounded(16, context),
                CalteriaUtils.dpToPxRounded(16, context),
                0,
                0
            )
            binding.priceText.layoutParams = layoutParams
        }

        binding.priceText.showWhenDataIsAvailable(item.itemPriceText())

        binding.priceText.setTextColor(
            item.itemPriceColor().parseColorSafe("#5A27CF")
        )

        // The label follows the selection state at bind time; addItemToCart does not update it, so
        // it changes only when bind runs again.
        updateAddButtonText(item.isSelected())

        // debounce emits only after 400 ms without another click, so a burst of taps yields one
        // action; it emits on a background scheduler, hence observeOn the main thread.
        binding.badgeText.clicks()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                addItemToCart(item, widgetCallback)
            }, {
                // Stream errors are only logged; the subscription ends and later taps are ignored
                // until the next bind.
                Timber.e(it)
            })
            .addTo(disposables)
        // Runs on every bind, so rebinding the same item logs another viewed event.
        logItemViewed(widgetCallback, item)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = SamplingItemBinding.bind(this)
    }
}
