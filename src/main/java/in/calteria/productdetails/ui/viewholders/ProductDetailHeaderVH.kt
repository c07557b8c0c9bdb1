/*
 * Shows a product's header row by handing its ProductItem to a SkuHeaderRenderer and giving that
 * renderer the row's views on request. bind unwraps the ProductDetailHeaderWidget and calls
 * updateData. updateData clears the previous render work before starting a new render, because
 * view holders are reused for other items. The renderer reaches each view through the
 * SkuHeaderView methods this class implements.
 */
package `in`.calteria.productdetails.ui.viewholders

import com.calteria.user.R
import json.adapters.WidgetModel
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.calteria.pojo.sku.ProductItem
import com.calteria.views.CirclePageIndicatorVP2
import com.calteria.views.CountItemView
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.addToDispose
import `in`.calteria.productdetails.model.ProductDetailHeaderWidget
import `in`.calteria.productdetails.ui.helper.SkuHeaderRenderer
import `in`.calteria.productdetails.ui.helper.SkuHeaderView
import io.reactivex.disposables.CompositeDisposable
import widget.WidgetCallback

class ProductDetailHeaderVH(itemView: View) : BaseWidgetViewHolder(itemView),
    SkuHeaderView {

    companion object {
        const val LAYOUT = R.layout.product_details_header
    }

    /**
     * The renderer is given this holder as its SkuHeaderView, so every view it touches comes from
     * the lookup methods below.
     */
    private val renderer = SkuHeaderRenderer(this)

    /**
     * Collects what each render call returns so it can be dropped on the next bind.
     */
    private val disposable = CompositeDisposable()

    fun updateData(
        data: ProductItem,
        widgetCallback: WidgetCallback,
        position: Int
    ) {
        // clear disposes the work from the item this recycled holder showed before. Without it,
        // that work could keep updating these views after the new item is drawn.
        disposable.clear()
        renderer.render(
            data,
            widgetCallback,
            position
        ).addToDispose(disposable)
    }

    override fun bind(
        model: WidgetModel,
        widgetCallback: WidgetCallback
    ) {
        // Throws ClassCastException for any other model type; after the cast, model is smart-cast
        // for the next line.
        model as ProductDetailHeaderWidget
        // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no current adapter
        // position, and that value is passed on unchanged.
        updateData(model.productItem, widgetCallback, adapterPosition)
    }

    /**
     * Each lookup method calls findViewById again on every call instead of caching the view.
     */
    override fun bestSellerTag(): AppCompatImageView {
        return itemView.findViewById(R.id.listBestSellerTag)
    }

    override fun countHandler(): CountItemView {
        return itemView.findViewById(R.id.listItemCountView)
    }

    override fun customization(): TextView {
        return itemView.findViewById(R.id.listItemCustomizationView)
    }

    override fun disclaimerTextView(): TextView {
        return itemView.findViewById(R.id.listItemDisclaimerView)
    }

    override fun foodType(): ImageView {
        return itemView.findViewById(R.id.listItemVegNonVegView)
    }

    override fun image(): ImageView {
        return itemView.findViewById(R.id.listItemImageView)
    }

    override fun imageCarousel(): ViewPager2 {
        return itemView.findViewById(R.id.imageCarousel)
    }

    override fun imageCarouselIndicator(): CirclePageIndicatorVP2 {
        return itemView.findViewById(R.id.autoScrollCarouselIndicator)
    }

    override fun offer(): TextView {
        return itemView.findViewById(R.id.listItemOfferView)
    }

    override fun price(): TextView {
        return itemView.findViewById(R.id.listItemPriceView)
    }

    /**
     * Assumes the layout's root view is a ViewGroup; any other root throws ClassCastException
     * here.
     */
    override fun root(): ViewGroup {
        return itemView as ViewGroup
    }

    override fun selectedVariant(): TextView {
        return itemView.findViewById(R.id.listItemSelectedVariantView)
    }

    override fun stockout(): ImageView {
        return itemView.findViewById(R.id.listItemStockoutView)
    }

    override fun strikedPrice(): TextView {
        return itemView.findViewById(R.id.listItemStrikedPriceView)
    }

    override fun title(): TextView {
        return itemView.findViewById(R.id.listItemTitleView)
    }
}
