/*
 * Binds one revised-order item row from an EditOrderUpdateItemData. The count, title, description
 * and price texts come from HTML fields, and the tags are rebuilt as newly inflated chips. The
 * image loads with a placeholder and rounded corners. The model's disable flag is passed to the
 * texts, the tag container and the row view.
 */
package `in`.calteria.editOrderConfirmation

import com.calteria.user.R
import json.adapters.WidgetModel
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calteria.pojo.EditOrderUpdateItemData
import app.images.ImageLoadRequest.ImageRequestBuilder
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.setBackground
import `in`.calteria.extensions.showWhenHtmlDataIsAvailable
import `in`.calteria.extensions.spannedText
import home.viewholders.BaseWidgetViewHolder
import widget.WidgetCallback

class EditOrderItemVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    /**
     * Each view is looked up once in the constructor; a missing or wrongly typed view gives null,
     * and its binding step below is skipped.
     */
    private val tvItemCount: TextView? = itemView.findViewById<View>(R.id.tv_item_count) as? TextView
    private val tvItemTitle: TextView? = itemView.findViewById<View>(R.id.tv_item_title) as? TextView
    private val tvItemQuantity: TextView? = itemView.findViewById<View>(R.id.tv_item_quantity) as? TextView
    private val tvItemPrice: TextView? = itemView.findViewById<View>(R.id.tv_item_price) as? TextView
    private val comboTagContainer: LinearLayout? = itemView.findViewById<View>(R.id.item_tag_container) as? LinearLayout
    private val ivItem: ImageView? = itemView.findViewById<View>(R.id.iv_item) as? ImageView

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as EditOrderUpdateItemData
        // with(itemView) provides the context used to inflate tag chips and the this@with receiver
        // used for the image step.
        with(itemView) {

            // count, title, qty
            tvItemCount?.run {
                showWhenHtmlDataIsAvailable(model.quantityHtml)
                grayOutAndDisable(model.disable)
            }
            tvItemTitle?.run {
                showWhenHtmlDataIsAvailable(model.productHtml)
                grayOutAndDisable(model.disable)
            }
            tvItemQuantity?.run {
                showWhenHtmlDataIsAvailable(model.productDescHtml)
                grayOutAndDisable(model.disable)
            }

            // tv_item_price
            tvItemPrice?.run {
                showWhenHtmlDataIsAvailable(model.priceChangeHtml)
                // Alignment is set on every bind, so a recycled row always ends up with the price
                // aligned to the view end.
                textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            }

            // tags
            comboTagContainer?.removeAllViews()
            model.tags?.forEach {
                // Each chip is inflated with no parent, so wrap-content layout params are set
                // explicitly before it is added to the container.
                val tv = View.inflate(context, R.layout.layout_category_tag, null) as TextView
                tv.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tv.text = it.label.text.spannedText(it.label.span)
                tv.setBackground(
                    R.drawable.category_tag_bg,
                    it.bgColorHex,
                    "#0F1938"
                )
                comboTagContainer?.addView(tv)
            }
            comboTagContainer?.run {
                grayOutAndDisable(model.disable)
            }

            // iv_item
            ivItem?.run {
                // this@with refers to the row view, so the row itself receives the disable flag
                // here, not ivItem.
                model.disable.let {
                    this@with.grayOutAndDisable(model.disable)
                }
                // The request uses a 6f corner radius and sets a restaurant placeholder before
                // loading imageUrl.
                with(
                    ImageRequestBuilder(this, model.imageUrl)
                        .setPlaceholder(R.drawable.generic_restaurant)
                        .setRadius(6f)
                ) {
                    loadWithState()
                }
            }
        }
    }
}
