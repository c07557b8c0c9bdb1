/*
 * Binds one grid cell, setting its icon, title, optional highlight badge, enabled state and
 * right-hand separator, and turns taps into a home-screen action plus an analytics event. The
 * adapter supplies the separator flag and the parent enabled flag. The item's own disabled field
 * decides the badge weight and, together with the parent flag, whether the cell is usable.
 */
package `in`.calteria.home.widgets.grid

import com.calteria.user.R
import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.calteria.utils.AnalyticsUtils
import app.images.ImageLoadRequest.ImageRequestBuilder
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.http.GridItemHighlightText
import `in`.calteria.home.http.GridWidgetItem
import java.util.concurrent.TimeUnit
import timber.log.Timber

class Grid4ColumnsItemViewHolder(
    private val root: ViewGroup,
    private val actionListener: HomeScreenActionListener
) : RecyclerView.ViewHolder(root) {
    private val ivGridItem = itemView.findViewById<AppCompatImageView>(R.id.ivGridItem)
    private val tvHighlight = itemView.findViewById<AppCompatTextView>(R.id.tvHighlight)
    private val tvTitle = itemView.findViewById<AppCompatTextView>(R.id.tvTitle)
    private val verticalSeparatorView = itemView.findViewById<View>(R.id.verticalSeparatorView)


    /**
     * A missing highlight uses INVISIBLE, so the badge still occupies its space.
     */
    private fun setupHighlight(highlight: GridItemHighlightText?, isGrayedOut: Boolean) {
        if (highlight == null) {
            tvHighlight.visibility = View.INVISIBLE
        } else {
            tvHighlight.visibility = View.VISIBLE
            tvHighlight.text = highlight.text
            // Grayed-out cells get a normal-weight badge and active cells a bold one, keeping the
            // view's current typeface family.
            tvHighlight.setTypeface(
                tvHighlight.typeface,
                if (isGrayedOut) Typeface.NORMAL else Typeface.BOLD
            )
            // The corner radius is 2 dp based on system density, for example 6 px at density 3.
            tvHighlight.background = RoundedRectBackgroundDrawable(
                highlight.color.parseColorSafe(),
                Resources.getSystem().displayMetrics.density * 2f,
            )
        }

    }

    fun bind(
        gridWidgetItem: GridWidgetItem,
        isParentEnabled: Boolean,
        isMoreCategories: Boolean,
        isVerticalSeparatorVisible: Boolean,
        source: String,
        landingPage: String
    ) {
        setupIcon(gridWidgetItem.imageUrl)
        setupTitle(gridWidgetItem.title)
        // A null disabled flag counts as grayed out here. On the next line, only an explicit false
        // together with an enabled parent keeps the cell enabled.
        setupHighlight(gridWidgetItem.highlight, gridWidgetItem.disabled != false)
        enableView(root, gridWidgetItem.disabled == false && isParentEnabled)
        verticalSeparatorView.visibility =
            if (isVerticalSeparatorVisible) View.VISIBLE else View.INVISIBLE

        // Each bind subscribes a new click stream. Debounce emits only after 400 ms without
        // further taps, so a burst of taps fires a single action. observeOn brings the result back
        // to the main thread, because debounce emits on RxJava's computation scheduler. Errors are
        // only logged.
        com.jakewharton.rxbinding2.view.RxView.clicks(root)
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                actionListener.onAction(gridWidgetItem.action)
                AnalyticsUtils.sendGridWidgetEvent(
                    gridWidgetItem,
                    isMoreCategories,
                    source,
                    landingPage
                )
            }, { Timber.e(it) })
    }

    private fun enableView(view: ViewGroup, enable: Boolean) {
        view.grayOutAndDisable(!enable)
    }

    private fun setupIcon(imageUrl: String?) {
        ImageRequestBuilder(ivGridItem, imageUrl).loadWithState()
    }

    private fun setupTitle(title: String?) {
        tvTitle.text = title
    }
}
