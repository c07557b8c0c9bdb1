/*
 * Hosts the four-column grid widget, made of a title and a RecyclerView whose items report taps
 * back here so they can be posted on RxBus. updateData pushes data into the adapter and may run
 * before the view is attached. The adapter and layout manager are installed on the first attach,
 * and each attach reports the last given position to the listener. Both updateData and attach need
 * onFinishInflate to have set the binding first.
 */
package `in`.calteria.home.widgets.grid

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.calteria.pojo.Addresses
import app.ui.binding.Grid4ColumnsWidgetBinding
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.Grid4ColumnsWidget
import timber.log.Timber
import `in`.calteria.home.action.ActionDispatcher
import javax.inject.Inject

class Grid4ColumnsWidgetLayout : ConstraintLayout, HomeScreenActionListener {
    @Inject lateinit var actionDispatcher: ActionDispatcher
    private lateinit var selectedAddress: Addresses
    private var _binding: Grid4ColumnsWidgetBinding? = null
    /**
     * Throws until onFinishInflate has bound the views.
     */
    val binding get() = _binding!!
    private var attachListener: WidgetAttachedToWindowListener? = null
    private var position = 0

    /**
     * Passes this layout as the action listener and false as the more-categories flag that is sent
     * with analytics.
     */
    private val grid4ColumnsAdapter = Grid4ColumnsAdapter(this, false)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = Grid4ColumnsWidgetBinding.bind(this)
    }

    private fun setupGridWidgetRecyclerView() {
        // Installs the grid only once, so re-attaching the view keeps the existing adapter and its
        // data.
        if (binding.recyclerView.adapter != null) {
            return
        }
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = grid4ColumnsAdapter
        }
        grayOutAndDisable(!grid4ColumnsAdapter.enabled)
    }

    override fun onAction(action: HomeScreenAction) {
        // Every grid tap ends up here and is forwarded to RxBus with sendSticky.
        RxBus.sendSticky(action)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupGridWidgetRecyclerView()
        Timber.d("Grid Widget shown")
        attachListener?.onWidgetAttachedToWindow(position)
    }

    fun updateData(
        data: Grid4ColumnsWidget,
        selectedAddress: Addresses,
        position: Int,
        attachListener: WidgetAttachedToWindowListener,
        source: String,
        landingPage: String,
    ) {
        this.position = position
        this.attachListener = attachListener
        this.selectedAddress = selectedAddress
        grid4ColumnsAdapter.apply {
            // Sets the enabled flag and the analytics fields before the list, because assigning
            // gridWidgetItems is what tells the grid to rebind.
            enabled = data.enabled
            this.source = source
            this.landingPage = landingPage
            gridWidgetItems = data.items.toMutableList()
        }
        binding.titleText.text = data.title
        grayOutAndDisable(!grid4ColumnsAdapter.enabled)
    }


}
