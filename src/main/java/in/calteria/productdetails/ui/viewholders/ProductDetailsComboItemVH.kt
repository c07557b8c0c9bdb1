/*
 * Fills one combo item row from a ProductItem. It shows the title and the default variant's
 * quantity and prices, plus a coloured disclaimer and highlight text when present. It loads the
 * item image or falls back to a placeholder. Taps are passed to the WidgetCallback as a
 * SkuDetailsAction, with a 400 ms guard against double taps. Views are found lazily once per
 * holder and reused across binds.
 */
package `in`.calteria.productdetails.ui.viewholders

import com.calteria.user.R
import json.adapters.WidgetModel
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.images.ImageLoadRequest
import com.calteria.pojo.sku.ProductItem
import home.viewholders.BaseWidgetViewHolder
import `in`.core.SkuDetailsAction
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.showWhenDataIsAvailable
import widget.WidgetCallback

class ProductDetailsComboItemVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    companion object {
        const val LAYOUT = R.layout.combo_item_view_layout
    }

    /**
     * Each lazy lookup runs on first access, during the first bind, and the result is kept for
     * later binds.
     */
    private val tvTitle : TextView by lazy {  itemView.findViewById(R.id.tv_combo_item_title) }
    private val tvQuantity: TextView by lazy { itemView.findViewById(R.id.tv_combo_item_quantity) }
    private val tvPriceText: TextView by lazy { itemView.findViewById(R.id.tv_combo_item_price_text) }
    private val tvOriginalPriceText: TextView by lazy { itemView.findViewById(R.id.tv_combo_item_original_price_text)}
    private val tvDisclaimer: TextView by lazy { itemView.findViewById(R.id.tv_combo_item_disclaimer) }
    private val ivComboItem: ImageView by lazy { itemView.findViewById(R.id.iv_combo_item) }
    private val tvHighlightText: TextView by lazy { itemView.findViewById(R.id.tv_combo_item_highlight_text) }


    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
model as ProductItem

        tvTitle.text = model.title

        // Runs before latestVariant is read below. If latestVariant is still null, the quantity
        // and price views are left as they were.
        model.assignDefaultVariant()

        model.latestVariant?.let { addOn->
            tvQuantity.showWhenDataIsAvailable(addOn.title)
            tvPriceText.showWhenDataIsAvailable(addOn.priceText)
            tvOriginalPriceText.showWhenDataIsAvailable(addOn.originalPriceText)
        }

        model.getDisclaimerTextIfApplicable()?.let { addOnType ->
            tvDisclaimer.showWhenDataIsAvailable(addOnType.title)
            // "#EA9D04" is passed as the fallback in case textColor cannot be used as a colour.
            tvDisclaimer.setTextColor(addOnType.textColor.parseColorSafe("#EA9D04"))
        }


        // The safe calls cover null as well as an empty variantTypes or variants list, so no
        // highlight text is passed in those cases.
        tvHighlightText.showWhenDataIsAvailable(
            model.customizationData?.variantTypes?.firstOrNull()?.variants?.firstOrNull()?.highlightText
        )


        // Blank or null URLs skip the loader and show the placeholder directly.
        if (model.imageUrl.isNotNullAndNotEmpty()) {
            ImageLoadRequest.ImageRequestBuilder(ivComboItem, model.imageUrl)
                .setPlaceholder(R.drawable.service_placeholder)
                .setRadius(6f)
                .loadWithState()
        } else {
            ivComboItem.setImageResource(R.drawable.service_placeholder)
        }

        // A new listener is set on each bind, so lastClickTime starts again at 0 for every bound
        // item.
        itemView.setOnClickListener(object : View.OnClickListener {
            var lastClickTime: Long = 0
            override fun onClick(v: View) {
                // Example: a tap at 1000 ms sets lastClickTime near 1000. A tap at 1300 gives 300
                // < 400 and is ignored, while one at 1450 gives 450 and is handled.
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                    return
                }

                widgetCallback.onClick(
                    SkuDetailsAction(
                        model,
                        0
                    )
                ) {}
                // The time is taken after onClick returns, so the 400 ms window counts from the
                // end of the callback.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }
}
