/*
 * Fills one ribbon tile from a CategoryTileInfo. bind loads the image with a placeholder and
 * rounded corners, shows or hides the overlay text and the label, and then grays out and disables
 * the whole item view when the tile is not enabled. Each helper sets visibility in both branches,
 * so a recycled holder never keeps the text or visibility of the tile it showed before.
 */
package `in`.calteria.home.widgets.ribbion.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.visa.R
import app.images.ImageLoadRequest
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setBackgroundDrawableColor
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.categorytiles.interfaces.OverlayTextInfo

class RibbonTileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val overlayTextView: TextView = itemView.findViewById(R.id.overlay_text)
    /**
     * Nullable because findViewById returns null when the layout has no tv_label; setLabel then
     * does nothing, through its safe calls.
     */
    private val labelTextView: TextView? = itemView.findViewById(R.id.tv_label)
    private val imageView: ImageView = itemView.findViewById(R.id.image)
    private fun loadImage(url: String) {
        ImageLoadRequest.ImageRequestBuilder(imageView, url).setPlaceholder(R.drawable.carousel_placeholder)
            .setRadius(6f).loadWithState()
    }

    private fun setLabel(label: String?) {
        if (label != null) {
            labelTextView?.apply {
                visibility = View.VISIBLE
                text = label
            }
        } else {
            labelTextView?.visibility = View.GONE
        }
    }

    private fun setOverlayText(overlayTextInfo: OverlayTextInfo?) {
        if (overlayTextInfo != null) {
            overlayTextView.visibility = View.VISIBLE
            // parseColorSafe falls back to the given color strings when it cannot use the tile's
            // values. These are the same strings as the adapter's DEFAULT_RIBBON_TEXT_COLOR and
            // DEFAULT_RIBBON_TEXT_BG.
            overlayTextView.setTextColor(
                overlayTextInfo.textColor().parseColorSafe("#FFFFFF")
            )
            overlayTextView.text =
                spannedText(overlayTextInfo.text(), overlayTextInfo.spanInfo())
            overlayTextView.setBackgroundDrawableColor(
                overlayTextInfo.backgroundColor()
                    .parseColorSafe("#5A27CF")
            )
        } else {
            overlayTextView.visibility = View.GONE
        }
    }

    fun bind(categoryTileInfo: CategoryTileInfo) {
        loadImage(categoryTileInfo.imageUrl())
        setOverlayText(categoryTileInfo.overlayTextInfo())
        setLabel(categoryTileInfo.title())
        // enabled() is inverted here because setEnabledTileState takes the disabled flag.
        setEnabledTileState(!categoryTileInfo.enabled())
    }

    private fun setEnabledTileState(disabledState: Boolean) {
        itemView.grayOutAndDisable(disabledState)
    }
}
