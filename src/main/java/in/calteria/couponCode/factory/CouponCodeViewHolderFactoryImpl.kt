/*
 * Maps coupon screen models to view types, and view types back to view holders. The type method
 * picks an int for each model class, and create must turn that same int into the matching holder.
 * Both when blocks therefore share the companion constants and must be changed together when a
 * widget is added. Unmatched models get their type from UnknownWidgetViewHolder, and any type that
 * create does not recognise yields a holder over a bare empty View.
 */
package `in`.calteria.couponCode.factory

import android.view.View

import com.calteria.user.R
import json.adapters.WidgetModel

import `in`.core.model.DiscountWidget
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.couponCode.model.CouponEntryWidgetModel
import `in`.calteria.couponCode.model.CouponSectionKeyValueStruct
import `in`.calteria.couponCode.model.SingleCouponItem
import `in`.calteria.couponCode.model.SingleCouponScrollTag
import `in`.calteria.couponCode.model.TnCsData
import `in`.calteria.couponCode.viewholders.CouponCodeEntryVH
import `in`.calteria.couponCode.viewholders.CouponScrollTagsVH
import `in`.calteria.couponCode.viewholders.CouponTitleVH
import `in`.calteria.couponCode.viewholders.SingleCouponListingItemVH
import `in`.calteria.couponCode.viewholders.TnCsVH

import app.ui.binding.TitleBinding
import app.ui.binding.IconTextBinding2

import app.viewholder.DiscountOptionsViewHolder
import app.viewholder.DiscountWidgetViewHolder

import home.viewholders.UnknownWidgetViewHolder
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.ViewHolderFactory2

open class CouponCodeViewHolderFactoryImpl<T: WidgetModel> :
    ViewHolderFactory2 {
    /**
     * The viewType is the value that type returned for the item. TnCsVH and CouponTitleVH receive
     * a binding over the given view, while the other holders take the view directly.
     */
    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        return when (viewType) {
            COUPON_LAYOUT -> SingleCouponListingItemVH(parent)
            TnCS_LAYOUT -> TnCsVH(IconTextBinding2.bind(parent))
            COUPON_TITLE -> CouponTitleVH(TitleBinding.bind(parent))
            TAGS_SCROLL_WIDGET -> CouponScrollTagsVH(parent)
            COUPON_ENTRY_VIEW_WIDGET -> CouponCodeEntryVH(parent)
            DISCOUNT_OPTION -> DiscountOptionsViewHolder(parent)
            DISCOUNT_WIDGET -> DiscountWidgetViewHolder(parent)
            // Unknown view types fall back to an empty placeholder view
            else -> UnknownWidgetViewHolder(View(parent.context))
        }
    }

    override fun type(item: WidgetModel): Int {
        // Branches are checked top to bottom, so a model that matches several classes gets the
        // first listed type.
        return when(item) {
            is DiscountWidget -> DISCOUNT_WIDGET
            is DiscountOptions -> DISCOUNT_OPTION
            is SingleCouponItem -> COUPON_LAYOUT
            is CouponSectionKeyValueStruct -> COUPON_TITLE
            is TnCsData -> TnCS_LAYOUT
            is SingleCouponScrollTag -> TAGS_SCROLL_WIDGET
            is CouponEntryWidgetModel -> COUPON_ENTRY_VIEW_WIDGET
            else -> UnknownWidgetViewHolder.layoutForUnknownType(item.viewTypeForBaseAdapter)
        }
    }

    /**
     * Five of these constants are layout resource IDs. Every value must differ from the others,
     * because create chooses a holder by the value alone.
     */
    companion object {
        private const val COUPON_LAYOUT = R.layout.coupon_listing_item
        private const val TAGS_SCROLL_WIDGET = R.layout.coupon_tags_row
        private const val COUPON_TITLE = R.layout.coupon_section_title
        private const val TnCS_LAYOUT = R.layout.coupon_tnc_row
        private const val COUPON_ENTRY_VIEW_WIDGET = R.layout.coupon_entry_row
        private const val DISCOUNT_OPTION = 2131558734
        private const val DISCOUNT_WIDGET = 2131558926
    }
}
