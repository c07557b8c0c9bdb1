/*
 * Declares the views and sizing values a grid product card exposes, so that code filling a card
 * can reach its title, prices, counter, labels and image without knowing its layout.
 * StoreGridItemLayout implements it through OfferGridItemView and passes itself to
 * SkuGridItemPresenter.
 */
package `in`.core.view.sku.grid

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.IconTextBinding3
import `in`.core.widgets.LabelConfigCustomLayout
import `in`.calteria.offerlabels.views.OfferLabelContainerView
import ui.counter.AddCountView

interface GridItemView {
    fun aspectRatio(): Float
    val isCompact: Boolean
    fun title(): TextView
    fun strikedPrice(): TextView
    fun price(): TextView
    fun countHandler(): AddCountView
    fun bestSellerTag(): ImageView
    fun brandImageView(): ImageView
    fun root(): ViewGroup
    /**
     * Nullable getters let a card lack that view; StoreGridItemLayout returns null for several of
     * them.
     */
    fun captionView(): TextView?
    fun disclaimerView(): TextView
    fun selectedVariant(): TextView
    fun brandSpaceView(): View
    fun primaryLabel(): LabelConfigCustomLayout?
    fun offerLabelView(): OfferLabelContainerView
    fun foodType(): ImageView
    fun badgeView(): TextView?
    fun divider(): View?
    fun invalidateParentLayout(force: Boolean = false, skuId: String) {}
    fun imageHeight(): Int
    fun productTagView(): IconTextBinding3?
    val scaleType: ImageView.ScaleType get() = ImageView.ScaleType.CENTER
    fun cornerRadius(): Int
}
