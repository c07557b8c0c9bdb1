/*
 * Binds one category tile by loading its image with a placeholder, showing or hiding an overlay
 * label, and graying out the whole item when the tile is not enabled. Each bind resets the image,
 * the overlay and the enabled state, so a recycled view carries nothing over from its previous
 * tile.
 */
package `in`.calteria.home.widgets.categorytiles.viewholder

import com.calteria.user.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.images.ImageLoadRequest.ImageRequestBuilder
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setBackgroundDrawableColor
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.categorytiles.interfaces.OverlayTextInfo

class TileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val overlayTextView: TextView = itemView.findViewById(R.id.overlay_text)

    private val imageView: ImageView = itemView.findViewById(R.id.image)


    private fun loadImage(url: String) {
        ImageRequestBuilder(imageView, url)
            .setPlaceholder(R.drawable.ic_placeholder_home_box)
            .loadWithState()
    }

    /**
     * A null overlay hides the label with GONE, which frees its space. Otherwise the text colour
     * and the background colour each go through parseColorSafe with their own hex default.
     */
    private fun setOverlayText(overlayText: OverlayTextInfo?) {
        if (overlayText != null) {
            overlayTextView.visibility = View.VISIBLE
            overlayTextView.setTextColor(
                overlayText.textColor().parseColorSafe("#FFFFFF")
            )
            overlayTextView.text = overlayText.text().spannedText(overlayText.spanInfo())
            overlayTextView.setBackgroundDrawableColor(
                overlayText.backgroundColor().parseColorSafe("#5A27CF")
            )
        } else {
            overlayTextView.visibility = View.GONE
        }
    }

    fun bind(categoryTileInfo: CategoryTileInfo) {
        loadImage(categoryTileInfo.imageUrl())
        setOverlayText(overlayText = categoryTileInfo.overlayTextInfo())

        // Holds the negation of enabled(), so a tile that reports false yields true here and is
        // grayed out.
        val enabled = !categoryTileInfo.enabled()
        setEnabledTileState(enabled)
    }

    private fun setEnabledTileState(disabled: Boolean) {
        itemView.grayOutAndDisable(disabled)
    }
}
