/*
 * Describes a cart item row only through accessor methods, so any implementation can hand back
 * views from whatever layout it inflates; each call returns one view, and nothing here holds state
 * or requires an order of calls.
 */
package checkout.cartitem

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calteria.views.CountItemView

/**
 * The views of one checkout cart item row that CartItemPresenter fills.
 */
interface CartItemBinding {
    fun root(): View
    fun title(): TextView
    fun productIv(): ImageView
    fun productPrice(): TextView
    fun ampPriceLl(): LinearLayout
    fun originalPrice(): TextView
    fun modifiedPrice(): TextView
    fun priceRemark(): TextView
    fun apiError(): TextView
    fun customization(): TextView
    fun customizableText(): TextView
    fun foodCustomizationText(): TextView
    fun productDetailLayout(): LinearLayout
    fun disclaimerTv(): TextView
    fun itemSeparator(): View
    fun quantityLayout(): CountItemView
}
