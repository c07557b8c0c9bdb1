/*
 * Resizes each item view that the home adapter creates for a media matrix grid. When the holder's
 * view is a MediaMatrixItemLayout, both the layout and its multimedia view get a width fraction of
 * one over gridType, less the widget padding. The multimedia view also gets the widget's aspect
 * ratio, and optional rounded corners clip the layout's outline. Other view types pass through
 * unchanged, and binding stays with BaseHomeAdapter.
 */
package adapters

import android.view.ViewGroup
import com.calteria.utils.ViewUtils
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.WidgetViewHolderFactory
import `in`.core.view.MediaMatrixItemLayout
import `in`.calteria.extensions.setAspectRatio
import `in`.calteria.extensions.setRoundedOutlineBounds
import `in`.calteria.extensions.setWidthPercentage
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.uimodels.MediaMatrixWidgetUiModel
import widget.NoOpWidgetCallback

class MediaMatrixAdapter(
    widgetCallback: NoOpWidgetCallback,
    private val widgetData: MediaMatrixWidgetUiModel
) : BaseHomeAdapter(widgetCallback, viewHolderFactory = WidgetViewHolderFactory()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseWidgetViewHolder {
        val result = super.onCreateViewHolder(parent, viewType)
        val v = result.itemView
        if (v is MediaMatrixItemLayout) {
            // Example: gridType 3 gives a width fraction of 0.333f, and widgetPadding is converted
            // from dp to px before it is passed.
            v.setWidthPercentage(
                1f / widgetData.gridType,
                ViewUtils.dpToPx(v.context, widgetData.widgetPadding)
            )
            val matrixItemView = v.getMultiMediaView()
            matrixItemView.setWidthPercentage(
                1f / widgetData.gridType,
                ViewUtils.dpToPx(v.context, widgetData.widgetPadding)
            )
            matrixItemView.setAspectRatio(widgetData.aspectRatio)
            // roundedCorners is in dp and is converted to px. clipToOutline makes the rounded
            // outline bounds actually clip the item's content.
            widgetData.itemStyling.roundedCorners?.let { roundedCornerInDp ->
                val roundedRadius = roundedCornerInDp.toFloat()
                v.clipToOutline = true
                val pixels = ViewUtils.dpToPx(v.context, roundedRadius.toInt())
                v.setRoundedOutlineBounds(pixels.toFloat())
            }
        }
        return result
    }
}
