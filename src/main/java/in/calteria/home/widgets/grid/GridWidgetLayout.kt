/*
 * Renders a grid widget as a three-column RecyclerView of icon cells and forwards cell taps onto
 * RxBus as sticky events. The view is bound in onFinishInflate. updateData pushes the widget's
 * items and flags into the adapter and grays out the whole layout when the widget is disabled. The
 * first attach to a window installs the layout manager, spacing and adapter, and every attach
 * reports the stored position to the attach listener.
 */
package `in`.calteria.home.widgets.grid

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.calteria.pojo.Addresses
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.GridWidget
import `in`.calteria.home.widgets.SpacingItemDecoration
import app.ui.binding.GridWidgetBinding2
import logging.AppLogger
import `in`.calteria.home.action.ActionDispatcher
import javax.inject.Inject

class GridWidgetLayout : ConstraintLayout, HomeScreenActionListener {
    @Inject lateinit var actionDispatcher: ActionDispatcher

    /**
     * Null until onFinishInflate runs, so reading binding before then throws NullPointerException
     * through the !! operator.
     */
    private var viewBinding: GridWidgetBinding2? = null
    /**
     * Created once with this layout as its action listener and false for the categories flag, so
     * every cell tap in this widget comes back to onAction below.
     */
    private val iconGridAdapter: IconGridAdapter = IconGridAdapter(this, false)
    private var attachListener: WidgetAttachedToWindowListener? = null
    private var position: Int = 0
    private var selectedAddress: Addresses? = null

    val binding: GridWidgetBinding2
        get() = viewBinding!!

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr)

    private fun setupGridWidgetRecyclerView() {
        // Returns early once an adapter is set, so repeated attach and detach cycles do not stack
        // extra SpacingItemDecoration instances on the list.
        if (binding.recyclerView.adapter != null) return

        with(binding) {
            val linearLayoutManager =
                GridLayoutManager(recyclerView.context, 3)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.context,
                R.dimen.grid_widget_spacing))

            recyclerView.adapter = iconGridAdapter
            this@GridWidgetLayout.grayOutAndDisable(!iconGridAdapter.enabled)
        }
    }


    /**
     * The flags and tracking strings are assigned before gridWidgetItems because the items setter
     * calls notifyDataSetChanged, and the rebinding it triggers reads enabled, source and
     * landingPage at bind time.
     */
    fun updateData(
        data: GridWidget,
        selectedAddress: Addresses,
        position: Int,
        attachListener: WidgetAttachedToWindowListener,
        source: String,
        landingPage: String
    ) {
        this.position = position
        this.attachListener = attachListener
        this.selectedAddress = selectedAddress
        with(iconGridAdapter) {
            enabled = data.enabled
            this.source = source
            this.landingPage = landingPage
        }
        with(iconGridAdapter) {
            gridWidgetItems = data.items.toList()
        }
        this@GridWidgetLayout.grayOutAndDisable(!iconGridAdapter.enabled)
    }


    override fun onAction(action: HomeScreenAction) {
        RxBus.sendSticky(action)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupGridWidgetRecyclerView()
        AppLogger.d("Grid Widget shown")
        // Runs on every attach and uses the position from the latest updateData; before any
        // updateData the listener is null and nothing is reported.
        attachListener?.onWidgetAttachedToWindow(position)

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = GridWidgetBinding2.bind(this)
    }
}
