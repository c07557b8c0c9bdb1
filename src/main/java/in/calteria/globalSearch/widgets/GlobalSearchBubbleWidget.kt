/*
 * Shows a titled horizontal grid of bubble items, filled through one BaseHomeAdapter that is
 * reused across updates. The view must be inflated before updateData runs, because the binding
 * exists only after onFinishInflate. updateData passes the callback to the adapter and rebuilds
 * the list unless the items equal the previous ones. It then sets the title and grays out the
 * whole widget when the data is disabled.
 */
package `in`.calteria.globalSearch.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.home.BubbleWidget
import app.ui.binding.GlobalSearchBubbleBinding

import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.removeOldAndAddItemDecoration
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.BubbleItem
import `in`.calteria.home.widgets.popular.decoration.SpaceDecoration

import com.calteria.user.R
import logging.CrashlyticsLogger

import home.viewholders.WidgetViewHolderFactory

import widget.WidgetCallback

class GlobalSearchBubbleWidget(context: Context, attrs: AttributeSet?, defStyle: Int) :
    ConstraintLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Null until onFinishInflate, so reading binding earlier throws a NullPointerException.
     */
    private var _binding: GlobalSearchBubbleBinding? = null
    val binding: GlobalSearchBubbleBinding
        get() = _binding!!
    /**
     * The last list shown, kept so that identical data arriving again is not redrawn.
     */
    private var items: List<BubbleItem>? = null
    private var widgetCallback: WidgetCallback? = null
    private val globalSearchBubbleWidgetAdapter: BaseHomeAdapter by lazy {
        BaseHomeAdapter(viewHolderFactory = WidgetViewHolderFactory())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = GlobalSearchBubbleBinding.bind(this)
    }

    fun updateData(data: BubbleWidget, widgetCallback: WidgetCallback) {
        this.widgetCallback = widgetCallback
        globalSearchBubbleWidgetAdapter.widgetCallback = widgetCallback
        setupStoreRecyclerView(data)
        with(binding) {
            title.showWhenDataIsAvailable(data.title(), null)
            this@GlobalSearchBubbleWidget.grayOutAndDisableViewGroup(!data.enabled())
        }
    }

    private fun setupStoreRecyclerView(bubble: BubbleWidget) {
        // The early return needs a previous list and a new list that is non-empty and deep-equal;
        // a null new list falls through but leaves the old items in place, because let does not
        // run.
        if (items != null && bubble.items().isNotNullAndNotEmpty() && items!!.deepEqualTo(bubble.items()!!)) {
            CrashlyticsLogger.log("DATA IS SAME, HENCE RETURNING")
            return
        } else {
            bubble.items()?.let {
                items = it as List<BubbleItem>
                items!!.forEach {
                    // Each item gets this widget's bubble config before it reaches the adapter.
                    it.bubbleConfigData = bubble.bubbleConfigData(context)
                }
                // The grid has two horizontal rows; a single item would leave the second row
                // empty, so the span count drops to 1.
                val layoutManager =
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
                if (it.size == 1) {
                    layoutManager.spanCount = 1
                }
                with(binding.list) {
                    this.layoutManager = layoutManager
                    // spacing between bubbles, taken from a dimension resource
                    removeOldAndAddItemDecoration(
                        SpaceDecoration(context.resources.getDimensionPixelSize(R.dimen.dimen12))
                    )
                    adapter = globalSearchBubbleWidgetAdapter
                }
                globalSearchBubbleWidgetAdapter.setData(it as List<Any>)
            }
        }
    }
}
