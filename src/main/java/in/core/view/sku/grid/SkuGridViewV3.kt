/*
 * Lays out one product cell in a grid and keeps the neighbouring cell of its pair aligned with it.
 * bind stores the item, callback and position, drops the subscriptions from any earlier bind, and
 * passes the product to a lazily made presenter that reaches this cell's views through the
 * GridItemView accessors. After the bind, the cell posts work to its parent RecyclerView that
 * adjusts the partner cell's top margin. The binding is created in onFinishInflate, so no
 * binding-backed accessor may be used before inflation.
 */
package `in`.core.view.sku.grid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextBinding3
import app.ui.binding.OblaFenBinding2
import com.calteria.utils.ViewUtils
import `in`.core.widgets.LabelConfigCustomLayout
import `in`.calteria.extensions.addToDispose
import `in`.calteria.home.http.ProductItemOrSkuWidget
import `in`.calteria.offerlabels.views.OfferLabelContainerView
import androidx.core.view.get
import io.reactivex.disposables.CompositeDisposable
import ui.counter.AddCountView
import widget.WidgetCallback

class SkuGridViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle), GridItemView {

    /**
     * Returned by aspectRatio; nothing in this class changes it.
     */
    private var ratio = 0.75f

    private val renderer: SkuGridItemPresenter by lazy {
        SkuGridItemPresenter(this)
    }

    var position: Int = 0
    lateinit var data: ProductItemOrSkuWidget
    private var _binding: OblaFenBinding2? = null
    /**
     * Throws a NullPointerException if read before onFinishInflate has run.
     */
    val binding: OblaFenBinding2
        get() = _binding!!
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }

    private lateinit var widgetCallback: WidgetCallback

    fun bind(
        data: ProductItemOrSkuWidget,
        widgetCallback: WidgetCallback,
        position: Int
    ) {
        this.data = data
        this.widgetCallback = widgetCallback
        this.position = position
        // Cancels the previous product's subscriptions so a recycled cell stops receiving updates
        // meant for the item it showed before.
        disposable.clear()

        renderer.render(
            data.product,
            widgetCallback,
            position
        ).addToDispose(disposable)

        // Posted so the margin check runs after this bind returns; passing true means binding
        // never triggers notifyDataSetChanged.
        binding.oblaFenTitle.post {
            invalidateParentLayout(true, data.product.skuId)
        }
    }

    private fun setupMarginAndPadding(isStockTextGone: Boolean) {
      // If this cell's title is gone, the partner's top view gets 8dp; otherwise it gets 24dp only
      // when the partner shows its unit text, and is left alone when neither holds.
      if (isStockTextGone) {
        addMarginToAllSiblingsIdAbove()
      } else if (binding.oblaFenUnitText.visibility == View.VISIBLE) {
        addMarginToAllSiblingsIdAbove(24)
      }
    }

    private fun addMarginToAllSiblingsIdAbove(top: Int = 8) {
      // Only the first visible view, checked in this order, gets the margin; if none is visible
      // nothing changes.
      val view = when {
          binding.addon.visibility == View.VISIBLE -> {
            binding.addon
          }
          binding.oblaFenBrand.visibility == View.VISIBLE -> {
            binding.oblaFenBrand
          }
          binding.oblaFenSubHeaderDivider.visibility == View.VISIBLE -> {
            binding.oblaFenSubHeaderDivider
          }
          else -> null
        }

      view?.let { v ->
        val lp = v.layoutParams as ViewGroup.LayoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
          val parentLayoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)
          // Keeps start and end margins, and takes the bottom margin from this cell's own layout
          // params, or 0 when they carry no margins.
          lp.setMargins(
            lp.marginStart,
            ViewUtils.dpToPx(context, top),
            lp.marginEnd,
            parentLayoutParams?.bottomMargin ?: 0
          )
        }
        // Reassigning the params makes the view lay out again with the new margins.
        v.layoutParams = lp
      }
    }

    override fun invalidateParentLayout(skipDataSetNotify: Boolean, skuId: String) {
        // Does nothing when the cell is not inside a RecyclerView.
        if (parent is RecyclerView) {
            (parent as? RecyclerView)?.post {
                updateSiblingMargins(this, skuId, skipDataSetNotify)
            }
        }
    }

    override fun root(): ViewGroup = binding.templateContainer

    override fun productTagView(): IconTextBinding3 = IconTextBinding3.bind(binding.oblaFenInclude.root)

    override fun disclaimerView(): TextView = binding.addon

    override fun captionView(): AppCompatTextView = binding.oblaFenBrand

    override fun divider(): View = binding.oblaFenSubHeaderDivider

    override fun primaryLabel(): LabelConfigCustomLayout = binding.oblaFenPromotion

    /**
     * Each call returns a new view that is not part of this layout, as do brandSpaceView,
     * bestSellerTag and foodType.
     */
    override fun brandImageView(): ImageView = ImageView(context)

    override val scaleType: ImageView.ScaleType get() = ImageView.ScaleType.FIT_CENTER

    override fun brandSpaceView(): View = View(context)

    override fun price(): TextView = binding.oblaFenMrp

    override fun strikedPrice(): TextView = binding.oblaFenPrice

    override fun countHandler(): AddCountView = binding.addButton

    override fun title(): TextView = binding.oblaFenQuantity

    override fun aspectRatio(): Float = ratio

    override fun selectedVariant(): TextView = binding.oblaFenOfferAmount

    override fun imageHeight(): Int = 0

    override fun cornerRadius(): Int = 0

    // Long price texts leave no room on the right, so the save label moves below them
    override fun badgeView(): TextView {
        with(data) {
            // A missing price text counts as no characters; only a leading rupee sign is removed.
            val priceFigures = product.latestVariant?.priceText?.intern()?.let { it.removePrefix("₹") } ?: ""
            val originalPriceFigures = product.latestVariant?.originalPriceText?.intern()?.let { it.removePrefix("₹") } ?: ""
        val countFigures = priceFigures.length + originalPriceFigures.length
            // For example "₹99" and "₹120" give 2 + 3 = 5, so the unit text is used and the title
            // hidden; "₹1299" and "₹1499" give 8, so the title is used and the unit text hidden.
            return if (countFigures < 6) {
               binding.oblaFenTitle.visibility = View.GONE
               binding.oblaFenUnitText
            } else {
               binding.oblaFenUnitText.visibility = View.GONE
               binding.oblaFenTitle
            }
        }
    }

    // Aligns the neighbouring item of the same row with this item's save label placement
    private fun updateSiblingMargins(grid: SkuGridViewV3, skuId: String, skipDataSetNotify: Boolean) {
        (grid.parent as? RecyclerView)?.also {
            val adapter = (it.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?) ?: return
            // The SKU check skips the work if the cell was rebound to another product before the
            // posted code ran.
            if (skuId == grid.data.product.skuId && adapter.itemCount > 1) {
                // Read on this cell, the hidden title means the short-price layout was chosen.
                val isStockTextGone = grid.binding.oblaFenTitle.visibility != View.VISIBLE
                (it.findViewHolderForAdapterPosition(grid.position xor 1)?.itemView as? SkuGridViewV3)?.let { v ->
                    v.setupMarginAndPadding(isStockTextGone)
                }
                // With xor 1 the partner of position 4 is 5 and of 5 is 4, so positions pair as
                // 0/1, 2/3 and so on.
                if (skipDataSetNotify.not()) adapter.notifyDataSetChanged()
            }
        }
    }

    override fun offerLabelView(): OfferLabelContainerView {
        return binding.oblaFenDiscountPercent
    }

    override fun bestSellerTag(): ImageView {
        return ImageView(context)
    }

    override val isCompact: Boolean get() = true

    override fun foodType(): ImageView {
        return ImageView(context)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Creates the binding once the child views exist.
        _binding = OblaFenBinding2.bind(this)
    }

    companion object
}
