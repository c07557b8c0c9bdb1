/*
 * A linear layout that works as a list product card. Its getters give the renderer views from its
 * view binding, and bind() renders the product through a SkuItemRenderer built on this view. It
 * keeps the last data, callback and position it was bound with. onDetachedFromWindow clears the
 * subscriptions and sets a flag. onAttachedToWindow calls bind() again only when that flag is set
 * and data has been bound. bind() also shows or hides the separator container, depending on the
 * widget type.
 */
package `in`.core.view.sku.list

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.IconTextBinding3
import app.ui.binding.StoreListItemBinding
import app.ui.productcard.ProductCardViews
import app.ui.productcard.SkuItemRenderer
import com.calteria.views.CountItemView
import `in`.core.widgets.LabelConfigCustomLayout
import `in`.calteria.extensions.addToDispose
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.http.ListSkuWidget
import `in`.calteria.home.http.ProductItemOrSkuWidget
import `in`.calteria.offerlabels.views.OfferLabelContainerView
import io.reactivex.disposables.CompositeDisposable
import widget.WidgetCallback

class StoreListItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProductCardViews, LinearLayout(context, attrs, defStyleAttr) {

    private val presenter = SkuItemRenderer(this)
    private var _binding: StoreListItemBinding? = null
    val binding: StoreListItemBinding get() = _binding!!
    private val disposables = CompositeDisposable()
    /**
     * These three fields are kept only so that onAttachedToWindow can repeat the last bind().
     */
    private var boundData: ProductItemOrSkuWidget? = null
    private var boundCallback: WidgetCallback? = null
    private var boundPosition: Int = 0
    /**
     * True only between a detach and the next bind(), so the first attach after bind() does not
     * render a second time.
     */
    private var clearedOnDetach = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A card that has never been bound has nothing to restore.
        val data = boundData ?: return
        val callback = boundCallback ?: return
        if (clearedOnDetach) bind(data, callback, boundPosition)
    }

    override fun onDetachedFromWindow() {
        // Cleared before super so that no render subscription stays active while the card is off
        // screen.
        disposables.clear()
        clearedOnDetach = true
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = StoreListItemBinding.bind(this)
    }

    override fun aspectRatio(): Float = 1.0f

    override fun getDeliveryTime(): AppCompatTextView = binding.etaText

    /**
     * Wraps the included layout in a new binding object on every call.
     */
    override fun getProductInfo(): IconTextBinding3 = IconTextBinding3.bind(binding.info.root)

    override fun getImage(): AppCompatImageView = binding.cornerButton

    override fun getNameView(): AppCompatTextView = binding.imageTag

    override fun customization(): TextView = binding.detail

    /**
     * Returns the pixel size of a dimension resource, scaled for the device density.
     * getMinQuantity does the same.
     */
    override fun getMaxQuantity(): Int = resources.getDimensionPixelSize(R.dimen.max_quantity_chip)

    override fun getMinQuantity(): Int = resources.getDimensionPixelSize(R.dimen.min_quantity_chip)

    override fun getLabelConfig(): LabelConfigCustomLayout = binding.labelConfig

    override fun getRootContainer(): View = binding.separator

    override fun getOfferLabels(): OfferLabelContainerView = binding.offerLabels

    override fun getQuantityLabel(): TextView? = binding.badgeText

    override fun title(): TextView = binding.subtext

    override fun price(): TextView = binding.name

    override fun strikedPrice(): TextView = binding.price

    override fun selectedVariant(): TextView = binding.originalPrice

    override fun stockout(): ImageView = binding.overlayImage

    /**
     * The layout itself, whereas getRootContainer returns the separator view.
     */
    override fun root(): ViewGroup = this

    override fun getSubtitle(): TextView = binding.discountText

    override fun bestSellerTag(): AppCompatImageView = binding.image

    override fun countHandler(): CountItemView = binding.countItemView

    fun bind(data: ProductItemOrSkuWidget, widgetCallback: WidgetCallback, position: Int) {
        // Drops the previous subscriptions and resets the detach flag before the new render
        // starts.
        disposables.clear()
        clearedOnDetach = false
        boundData = data
        boundCallback = widgetCallback
        boundPosition = position
        val product = data.product
        // The flag is copied onto the product before render() receives it.
        product.isSeparatorEnabled = data.ifSeparatorIsEnabled
        presenter.render(product, widgetCallback, position).addToDispose(disposables)
        // Separator is hidden once a recommendation widget has been added; left as is for other widgets
        this.getRootContainer().setVisibility((data as? ListSkuWidget)?.isRecommendationWidgetAdded?.not())
    }
}
