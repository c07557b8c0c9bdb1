/*
 * Fills one grid cell with an image, a title, an optional subtitle and an optional coloured pill
 * highlight. It then applies the cell's enabled look and a click handler. The click passes the
 * item's action to the listener and afterwards sends a grid widget analytics event carrying the
 * categories flag, source and landing page.
 */
package `in`.calteria.home.widgets.grid

import com.calteria.user.R
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.calteria.utils.AnalyticsUtils
import app.images.ImageLoadRequest
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.http.GridItemHighlightText
import `in`.calteria.home.http.GridWidgetItem

class IconGridItemViewHolder(
    private val root: ViewGroup,
    private val actionListener: HomeScreenActionListener
) : RecyclerView.ViewHolder(root) {

    private val ivGridItem: AppCompatImageView = itemView.findViewById(R.id.ivGridItem)
    private val tvTitle: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
    /**
     * Nullable so the cell layout may leave out a subtitle view, in which case setupSubtitle does
     * nothing.
     */
    private val tvSubtitle: AppCompatTextView? = itemView.findViewById(R.id.tvSubtitle)
    private val tvHighlight: AppCompatTextView = itemView.findViewById(R.id.tvHighlight)

    private fun enableView(root: ViewGroup, enabled: Boolean) {
        root.grayOutAndDisable(!enabled)
    }

    /**
     * A null highlight hides the pill. Otherwise its colour string goes through parseColorSafe
     * into a new PillBackgroundDrawable on every bind.
     */
    private fun setupHighlight(highlight: GridItemHighlightText?) {
        if (highlight == null) {
            tvHighlight.visibility = View.GONE
            return
        }
        tvHighlight.visibility = View.VISIBLE
        tvHighlight.text = highlight.text
        tvHighlight.background = PillBackgroundDrawable(pillColor = parseColorSafe(highlight.color))
    }

    private fun setupIcon(imageUrl: String?) {
        ImageLoadRequest.ImageRequestBuilder(ivGridItem, imageUrl).loadWithState()
    }

    private fun setupSubtitle(subtitle: String?) {
        this.tvSubtitle?.apply {
            // Hidden when the subtitle is null or empty, though the text is still assigned.
            setVisibility(isNotNullAndNotEmpty(subtitle))
            text = subtitle
        }
    }

    private fun setupTitle(title: String?) {
        tvTitle.text = title
    }

    fun bind(
        item: GridWidgetItem,
        isWidgetEnabled: Boolean,
        isAllCategories: Boolean,
        source: String,
        landingPage: String
    ) {
        // Every view is reset on each bind, so a recycled holder keeps nothing from the item it
        // showed before.
        setupIcon(item.imageUrl)
        setupTitle(item.title)
        setupSubtitle(item.subtitle)
        setupHighlight(item.highlight)
        // An item counts as enabled only when its disabled flag is present and false
        enableView(root, item.disabled == false && isWidgetEnabled)
        // Replaced on each bind, so a recycled holder always dispatches the action of the item it
        // currently shows.
        root.setOnClickListener {
            actionListener.onAction(item.action)
            AnalyticsUtils.sendGridWidgetEvent(item, isAllCategories, source, landingPage)
        }
    }
}
