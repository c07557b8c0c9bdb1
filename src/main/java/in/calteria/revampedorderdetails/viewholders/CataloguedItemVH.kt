/*
 * Binds one ordered catalogue item into its row: food-type icon, title, price, count, subtitle,
 * picture and a row of combo tags. bind() casts the model to CataloguedItemInfo and throws if it
 * is anything else. CataloguedListVH also builds this holder by hand for each row it inflates, so
 * it does not rely on a RecyclerView.
 */
package `in`.calteria.revampedorderdetails.viewholders

import com.calteria.user.R
import json.adapters.WidgetModel
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.images.ImageLoadRequest.ImageRequestBuilder
import androidx.core.content.ContextCompat
import com.calteria.utils.ViewUtils
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.getColorString
import `in`.calteria.extensions.setBackground
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import `in`.calteria.revampedorderdetails.interfaces.CataloguedItemInfo
import widget.WidgetCallback

@SuppressLint("InflateParams")
class CataloguedItemVH(itemView: View) : BaseWidgetViewHolder(itemView) {
    /**
     * Views are looked up on first use and then cached for the life of the holder.
     */
    private val tvItemTitle: TextView by lazy { itemView.findViewById(R.id.tv_item_title) }
    private val tvItemPrice: TextView by lazy { itemView.findViewById(R.id.tv_item_price) }
    private val tvItemCount: TextView by lazy { itemView.findViewById(R.id.tv_item_count) }
    private val tvItemQuantity: TextView by lazy { itemView.findViewById(R.id.tv_item_quantity) }
    private val ivItem: ImageView by lazy { itemView.findViewById(R.id.iv_item) }
    private val ivFoodType: ImageView by lazy { itemView.findViewById(R.id.iv_food_type) }
    private val comboTagContainer: LinearLayout by lazy { itemView.findViewById(R.id.ll_combo_tags) }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as CataloguedItemInfo
        // With no food type, the icon is hidden rather than set.
        model.foodType()?.let { ViewUtils.setFoodTypeIcon(it, ivFoodType) } ?: ivFoodType.setVisibility(false)
        tvItemTitle.showWhenDataIsAvailable(model.title().toString())
        // A null amount becomes an empty string, as does a null subtitle below.
        tvItemPrice.showWhenDataIsAvailable(model.amount()?.toString().orEmpty())
        tvItemCount.showWhenDataIsAvailable(model.quantity().toString())
        tvItemQuantity.showWhenDataIsAvailable(model.subtitle()?.toString().orEmpty())
        // Without an icon URL, the burger drawable is shown directly and nothing is loaded.
        model.iconUrl()?.let {
            ImageRequestBuilder(ivItem, it)
                .setPlaceholder(R.drawable.ic_burger)
                .setRadius(5f)
                .loadWithState()
        } ?: ivItem.setImageResource(R.drawable.ic_burger)
        model.tags()?.let {
            for (tag in it) {
                // The tag view is inflated with no parent, so InflateParams is suppressed and
                // wrap-content layout params are set explicitly on the next line.
                val tv = View.inflate(itemView.context, R.layout.combo_tag_view, null) as TextView
                tv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                tv.text = spannedText(tag.label.text, tag.label.span)
                // Styled from the combo_tag_border drawable with the tag's hex color and white,
                // the white first turned into a color string.
                tv.setBackground(R.drawable.combo_tag_border, tag.bgColorHex, getColorString(ContextCompat.getColor(tv.context, R.color.white)))
                comboTagContainer.addView(tv)
            }
        }
    }
}
