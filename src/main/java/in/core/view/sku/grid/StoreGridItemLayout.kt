/*
 * A constraint layout that works as a grid product card. After inflation it creates its view
 * binding, and each getter returns a view from that binding. bind() stores the product, callback
 * and position, rounds the card's corners and hands rendering to a SkuGridItemPresenter built on
 * this view. Render subscriptions go into a CompositeDisposable that is cleared on every bind.
 * Each attach to a window may log a viewed event, so bind() must run before the card is attached.
 */
package `in`.core.view.sku.grid

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.IconTextBinding3
import com.calteria.user.databinding.StoreGridItemBinding
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.CalteriaUtils
import `in`.core.widgets.LabelConfigCustomLayout
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.addToDispose
import `in`.calteria.offerlabels.views.OfferLabelContainerView
import io.reactivex.disposables.CompositeDisposable
import outline.RoundedOutlineProvider
import ui.counter.AddCountView
import widget.WidgetCallback

class StoreGridItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OfferGridItemView,
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by bind(). onAttachedToWindow reads these fields, so attaching an unbound card
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var product: ProductItem
    private lateinit var widgetCallback: WidgetCallback
    private var position: Int = 0
    private var _binding: StoreGridItemBinding? = null
    /**
     * Throws NullPointerException if read before onFinishInflate has created the binding.
     */
    val binding: StoreGridItemBinding get() = _binding!!
    private val presenter = SkuGridItemPresenter(this)
    /**
     * The 8 dp radius is converted to pixels once, when the view is constructed.
     */
    private val outlineProvider = RoundedOutlineProvider(CalteriaUtils.dpToPx(8, context))
    private val disposables = CompositeDisposable()

    override val isCompact: Boolean get() = false

    override fun aspectRatio() = IMAGE_ASPECT_RATIO

    override fun title(): TextView = binding.gridItemTitleView

    override fun strikedPrice(): TextView = binding.gridItemStrikedPriceView

    override fun price(): TextView = binding.gridItemPriceView

    override fun bestSellerTag(): AppCompatImageView = binding.bestSellerTag

    /**
     * Read from resources on every call rather than cached.
     */
    override fun cornerRadius(): Int = resources.getDimensionPixelSize(R.dimen.normal_corner_radius)

    override fun countHandler(): AddCountView = binding.gridItemCountView

    override fun brandImageView(): ImageView = binding.gridItemBrandImageView

    override fun root(): ViewGroup = binding.storeProduct

    override fun imageHeight(): Int = resources.getDimensionPixelSize(R.dimen.sku_item_image_view_height)

    /**
     * This card has no product tag view; badgeView, primaryLabel and divider likewise return null.
     */
    override fun productTagView(): IconTextBinding3? = null

    override fun foodType(): ImageView = binding.gridItemFoodTypeView

    override fun captionView(): TextView? = binding.titleText

    override fun disclaimerView(): TextView = binding.gridItemDisclaimerTextView

    override fun offerLabelView(): OfferLabelContainerView = binding.gridItemOfferLabelView

    override fun offer(): TextView = binding.gridItemOfferView

    override fun badgeView(): TextView? = null

    override fun selectedVariant(): TextView = binding.gridItemSelectedVariantTextView

    override fun primaryLabel(): LabelConfigCustomLayout? = null

    override fun divider(): View? = null

    override fun brandSpaceView(): View = binding.spaceForBrandIv

    /**
     * Builds the analytics payload for one product and sends it through the callback.
     */
    fun trackSkuViewed(item: ProductItem, widgetCallback: WidgetCallback, rank: Int) {
        // A missing latestVariant makes the price string "null", because Kotlin's toString on null
        // returns that text.
        val price =
            if (item.showDefaultVariant()) item.latestVariant?.priceText.toString() else item.unitPriceText.toString()
        // The rank is sent as a string; for example, position 3 becomes "3".
        val ctx = mapOf(
            "sku_id" to item.skuId,
            "sku_price" to price,
            "sku_rank" to rank.toString()
        )
        // Only food items report the view event
        if (product.subTag.equals("food", ignoreCase = true)) {
            widgetCallback.logAnalytics(AnalyticsEvent.DM_SKU_VIEWED.value, ctx)
        }
    }

    /**
     * Safe to call again on a recycled card, because the old subscriptions are dropped before the
     * new render.
     */
    fun bind(data: ProductItem, widgetCallback: WidgetCallback, position: Int) {
        binding.storeProduct.outlineProvider = outlineProvider
        // Clipping to the outline makes the rounded corners cut off child content as well as the
        // background.
        binding.storeProduct.clipToOutline = true
        this.product = data
        this.widgetCallback = widgetCallback
        this.position = position
        // Without this clear, a subscription from an earlier product could keep updating this
        // reused card.
        disposables.clear()
        presenter.render(data, widgetCallback, position).addToDispose(disposables)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a card that is reattached with the same food product logs the
        // event again.
        trackSkuViewed(this.product, this.widgetCallback, this.position)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Called after the children are inflated, which the binding needs in order to find its
        // views.
        _binding = StoreGridItemBinding.bind(this)
    }

    companion object {
        private const val IMAGE_ASPECT_RATIO = 0.6f
    }
}
