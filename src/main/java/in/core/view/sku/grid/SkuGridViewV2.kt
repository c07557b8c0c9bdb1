/*
 * Renders one product card in a grid and reports when it comes into view. bind stores the item,
 * callback and position, then hands them to SkuGridItemPresenter, whose render subscription is
 * kept in a CompositeDisposable. The presenter reaches the card's views only through the
 * GridItemView accessors, which read the binding set in onFinishInflate. Detaching clears the
 * subscriptions, and re-attaching renders again if nothing is active and logs a view event. bind
 * must run before the view is attached.
 */
package `in`.core.view.sku.grid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.IconTextBinding3
import app.ui.binding.SkuGridItemBinding
import com.calteria.pojo.sku.ProductItem
import `in`.core.widgets.LabelConfigCustomLayout
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.addToDispose
import `in`.calteria.offerlabels.views.OfferLabelContainerView
import io.reactivex.disposables.CompositeDisposable
import ui.counter.AddCountView
import widget.WidgetCallback

class SkuGridViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), GridItemView {

    private lateinit var data: ProductItem
    private lateinit var widgetCallback: WidgetCallback
    private var position: Int = 0
    private var _binding: SkuGridItemBinding? = null
    /**
     * The presenter gets this view as its GridItemView and pulls views and sizing from the
     * accessor overrides below.
     */
    private val presenter = SkuGridItemPresenter(this)
    private val disposables = CompositeDisposable()

    val binding: SkuGridItemBinding
        get() = _binding!!

    var aspectRatio = 0.75f

    var noOfItems = 2.5f
        private set

    fun setNofItems(noOfItems: Float) {
        this.noOfItems = noOfItems
    }

    /**
     * Picks the price string by variant mode: with showDefaultVariant it is the latest variant's
     * priceText, otherwise unitPriceText. A null value becomes the text "null" through toString.
     */
    private fun logSkuViewed(
        item: ProductItem,
        widgetCallback: WidgetCallback,
        rank: Int,
    ) {
        val price = if (item.showDefaultVariant()) {
            item.latestVariant?.priceText.toString()
        } else {
            item.unitPriceText.toString()
        }

        val mapPayload = mapOf(
            ANALYTICS_SKU_ID to item.skuId,
            ANALYTICS_SKU_PRICE to price,
            ANALYTICS_SKU_RANK to rank.toString())
        // The tag check reads the data field, which is the same item at the only call site. For
        // example "Food" passes and "foods" does not.
        if (data.subTag.equals(
                FOOD_TAG,
                ignoreCase = true)) {
            widgetCallback.logAnalytics(AnalyticsEvent.DM_SKU_VIEWED.value, mapPayload)
        }
    }

    /**
     * Clearing before rendering means a reused card drops the previous item's render subscription,
     * so only the new item's render stays tracked.
     */
    fun bind(data: ProductItem, widgetCallback: WidgetCallback, position: Int) {
        this.data = data
        this.widgetCallback = widgetCallback
        this.position = position
        disposables.clear()
        presenter.render(data, widgetCallback, position)
            .addToDispose(disposables)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // An empty composite means onDetachedFromWindow cleared it. Re-attaching therefore renders
        // again, while the first attach right after bind skips a duplicate render. Without an
        // earlier bind, the lateinit fields throw here.
        if (disposables.size() == 0) {
            presenter.render(data, widgetCallback, position)
                .addToDispose(disposables)
        }
        // Runs on every attach, so a card that is detached and attached again logs another view
        // event.
        logSkuViewed(
            item = data,
            widgetCallback = widgetCallback,
            rank = position
        )
    }

    override fun onDetachedFromWindow() {
        // Uses clear rather than dispose, so later bind or attach calls can still add
        // subscriptions.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Each accessor reads the binding, so it is valid only after onFinishInflate.
     */
    override fun price(): TextView = binding.unitText

    override fun root(): ViewGroup = binding.gridItem

    override fun offerLabelView(): OfferLabelContainerView = binding.offerLabels

    override fun foodType(): ImageView = binding.ratingIcon

    override fun selectedVariant(): TextView = binding.quantityText

    override fun strikedPrice(): TextView = binding.discountText

    override fun title(): TextView = binding.originalPriceText

    override fun captionView(): AppCompatTextView = binding.titleText

    override fun brandImageView(): ImageView = binding.imageView

    override fun countHandler(): AddCountView = binding.addButton

    override fun badgeView(): TextView = binding.noteText

    override fun aspectRatio(): Float = aspectRatio

    override fun brandSpaceView(): View = binding.overlay

    override fun divider(): View = binding.separator

    override fun imageHeight(): Int = binding.offerLabels.layoutParams.width

    override fun disclaimerView(): TextView = binding.priceText

    override fun cornerRadius(): Int = binding.offerLabels.layoutParams.height

    override fun bestSellerTag(): ImageView = binding.thumbnail

    override fun primaryLabel(): LabelConfigCustomLayout = binding.labelConfig

    override fun productTagView(): IconTextBinding3 = binding.footerBinding

    /**
     * This grid card always reports itself as compact to the presenter.
     */
    override val isCompact: Boolean get() = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = SkuGridItemBinding.bind(this)
    }

    companion object {
        private const val ANALYTICS_SKU_ID = "sku_id"
        private const val ANALYTICS_SKU_PRICE = "sku_price"
        private const val ANALYTICS_SKU_RANK = "sku_rank"
        private const val FOOD_TAG = "food"
    }
}
