/*
 * Lays out SKU cards in a grid where each card takes a fraction of the width set by itemsPerRow.
 * onCreateViewHolder sizes each SkuGridViewV2, gives its offer label the aspect ratio and rounded
 * corners, and uses smaller fonts when more than three cards share a row. onBindViewHolder
 * measures each bound card and passes the tallest height seen so far to updateRecyclerViewHeight,
 * so the caller can size its container. resetMaxHeight clears that maximum so the next bound card
 * reports again.
 */
package checkout.cartitem

import com.calteria.user.R
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import checkout.adapter.factory.CheckoutWidgetFactory
import com.calteria.obvetec.utils.setRoundedOutlineBounds
import com.calteria.utils.CalteriaUtils
import home.viewholders.BaseWidgetViewHolder
import `in`.core.view.sku.grid.SkuGridViewV2
import `in`.calteria.extensions.getWidthPercentage
import `in`.calteria.extensions.setAspectRatio
import `in`.calteria.extensions.setWidthPercentage
import `in`.calteria.home.BaseHomeAdapter
import kotlin.math.floor
import widget.WidgetCallback

class SkuGridAdapter(
    private val aspectRatio: Float,
    private val itemsPerRow: Float,
    private val updateRecyclerViewHeight: (height: Int) -> Unit,
    widgetCallback: WidgetCallback
) : BaseHomeAdapter(widgetCallback, false, emptyList(), CheckoutWidgetFactory()) {

    /**
     * Only grows while binding; resetMaxHeight is the only way back to 0.
     */
    private var maxMeasuredHeight: Int = 0
    override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val nofItems = (holder.itemView as SkuGridViewV2).noOfItems
        val childWidth = holder.itemView.getWidthPercentage(1 / nofItems, calculateSpacing(nofItems))
        // Width is capped at the card's share and height is unconstrained, so measuredHeight is
        // the height the content wants at that width.
        holder.itemView.measure(
            View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measuredHeight = holder.itemView.measuredHeight
        // Strictly greater, so a card matching the current maximum does not trigger another
        // callback.
        if (measuredHeight > maxMeasuredHeight) {
            maxMeasuredHeight = measuredHeight
            updateRecyclerViewHeight(maxMeasuredHeight)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        val itemView = viewHolder.itemView
        if (itemView is SkuGridViewV2) {
            val paddingPx = calculateSpacing(itemsPerRow)
            itemView.setWidthPercentage(
                1f / itemsPerRow,
                CalteriaUtils.dpToPxRounded(paddingPx, viewHolder.itemView.context)
            )
            val offerView = itemView.offerLabelView()
            offerView.setWidthPercentage(
                1f / itemsPerRow,
                CalteriaUtils.dpToPxRounded(paddingPx, viewHolder.itemView.context)
            )
            offerView.setAspectRatio(aspectRatio)
            offerView.clipToOutline = true
            offerView.setRoundedOutlineBounds(offerView.resources.getDimension(R.dimen.card_radius))
            itemView.aspectRatio = aspectRatio
            itemView.setNofItems(itemsPerRow)
            // Applies only to fractional or larger counts above 3, for example 3.5 or 4; at
            // exactly 3 the default font sizes stay.
            if (itemsPerRow > 3f) {
                itemView.title().setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.context.resources.getDimension(R.dimen.font_12)
                )
                itemView.price().setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.context.resources.getDimension(R.dimen.font_13)
                )
                itemView.strikedPrice().setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.context.resources.getDimension(R.dimen.font_12)
                )
            }
        }
        return viewHolder
    }

    /**
     * Spacing in dp for a row: floor(n) times 12 plus 16. For example, 2.5 items gives 2*12+16 =
     * 40 and 4 items gives 64.
     */
    private fun calculateSpacing(nofItems: Float): Int {
        return (floor(nofItems) * 3 * 4 + 4 * 4).toInt()
    }

    fun resetMaxHeight() {
        maxMeasuredHeight = 0
    }

}
