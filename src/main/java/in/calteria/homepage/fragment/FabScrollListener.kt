/*
 * Shows or hides a floating button as the list scrolls, based on where the item at a chosen
 * adapter position sits relative to the button. setValues supplies that position, the button's
 * screen y and a margin; while the position is -1 the idle handler does nothing.
 */
package `in`.calteria.homepage.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.calteria.homepage.components.view.HomeViewCallback

class FabScrollListener(private val homeViewCallback: HomeViewCallback) : RecyclerView.OnScrollListener() {
    private val showViewLocation= intArrayOf(0,0)
    private var fabPosition: Int = -1
    private var fabY: Int = 0
    private var dp: Int = 0
    private var fabShownOnce: Boolean = false
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // When the anchor item is the last visible one or lies further down, the button is hidden.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fabPosition != -1) {
            if (((recyclerView.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)
                    ?.findLastVisibleItemPosition()
                    ?: -1) <= fabPosition
            ) {
                homeViewCallback.callHideFab()
            } else {
                setFabVisibility(recyclerView)
            }
        }
    }

    /**
     * dp and fabY are kept; only the anchor position and the first-show flag are cleared.
     */
    fun resetValues() {
        fabPosition = -1
        fabShownOnce = false
    }

    private fun handleForNullView(recyclerView: RecyclerView) {
        if (((recyclerView.layoutManager as? LinearLayoutManager)
                ?.findLastVisibleItemPosition()
                ?: -1) <= fabPosition
        ) {
            homeViewCallback.callHideFab()
        } else {
            homeViewCallback.callShowFab(fabShownOnce)
            fabShownOnce = true
        }
    }

    fun setFabVisibility(recyclerView: RecyclerView) {
        val view: View? = recyclerView.layoutManager?.findViewByPosition(fabPosition)
        view?.let {
            view.getLocationOnScreen(showViewLocation)
            // Bottom edge of the anchor view on screen. Example: fabY 1800, dp 48, view top 1600,
            // height 200: the bottom is 1800, and 1752 <= 1800 hides the button.
            val viewPosition =
                showViewLocation.get(1) + view.height
            if (fabY - dp <= viewPosition) {
                homeViewCallback.callHideFab()
            } else {
                // callShowFab gets false on the first show and true afterwards, until resetValues.
                homeViewCallback.callShowFab(fabShownOnce)
                fabShownOnce = true
            }
        } ?: run {
            // The anchor view is not laid out, so the visible-range check decides instead.
            handleForNullView(recyclerView)
        }
    }

    fun setValues(dp: Int, fabY: Int, fabPosition: Int) {
        this.dp = dp
        this.fabY = fabY
        this.fabPosition = fabPosition
    }
}
