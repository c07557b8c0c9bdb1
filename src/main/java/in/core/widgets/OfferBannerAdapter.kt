/*
 * Sizes each offer banner card and caps its title width before the base adapter binds the item,
 * with a different layout when the carousel holds a single banner.
 */
package `in`.core.widgets

import com.calteria.user.R
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import `in`.calteria.extensions.setWidthPercentage
import `in`.calteria.home.BaseHomeAdapter
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.WidgetViewHolderFactory

class OfferBannerAdapter(
    private val context: Context,
    itemModels: WidgetViewHolderFactory
) : BaseHomeAdapter(viewHolderFactory = itemModels) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
        // Horizontal spacing reserved for a lone banner: twice dimen_xxxlarge plus twice
        // dimen_xxlarge, summed below.
        val hComponent = context.resources.getDimensionPixelSize(R.dimen.dimen_xxxlarge) * 2
        val hIconTextPad = context.resources.getDimensionPixelSize(R.dimen.dimen_xxlarge) * 2
        holder.itemView.apply {
            val titleText: TextView = findViewById(com.visa.R.id.title)
            // Only a single-item carousel has its card width reset; with several items the
            // existing width is kept.
            if (dataSet.size == 1) {

                this.setWidthPercentage(1f, hIconTextPad + hComponent)
                // The title cap is derived from the width just set, so this must follow
                // setWidthPercentage.
                titleText.maxWidth = this.layoutParams.width - this@OfferBannerAdapter.context.resources.getDimensionPixelSize(R.dimen.dimen_huge)
            } else {
                titleText.maxWidth = this.layoutParams.width - this@OfferBannerAdapter.context.resources.getDimensionPixelSize(R.dimen.fifty_dp)
            }
        }

        // Sizing runs first, then the base class binds the item's data.
        super.onBindViewHolder(holder, position)
    }
}
