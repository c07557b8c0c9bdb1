/*
 * Shows a popular-store model as a horizontal list whose first row is a header built from the
 * model's title, subtitle and icon, followed by the model's items. bind stores the outer callback
 * and the enabled flag, paints the background, rebuilds the list only when the rows or the enabled
 * flag changed, and then grays out the whole group when the model is disabled. The adapter keeps
 * one fixed inner callback that forwards analytics, clicks and lifecycle to whichever outer
 * callback was bound last. The binding exists only after onFinishInflate, so bind must not run
 * before inflation finishes.
 */
package `in`.core.widgets

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.feedback.action.ScreenAction
import app.ui.binding.PopularStoresBinding
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.removeOldAndAddItemDecoration
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.ToggleScrollLayoutManager
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.PopularStoreHeaderWidget
import `in`.calteria.home.http.PopularStoreWidget
import `in`.calteria.home.utils.setDisabledStateForSubItems
import `in`.calteria.home.widgets.popular.decoration.SpaceDecoration
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.WidgetViewHolderFactory
import widget.AnalyticsLogger
import widget.NoOpWidgetCallback
import widget.WidgetCallback

class PopularStoreViewWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Outer callback replaced on every bind; while it is null, forwarded events reach only the
     * no-op base.
     */
    private var widgetCallback: WidgetCallback? = null
    /**
     * Created once and reused for every list set-up; enableScroll relies on the list holding this
     * ToggleScrollLayoutManager.
     */
    private val layoutManager = ToggleScrollLayoutManager(context, RecyclerView.HORIZONTAL, false);
    /**
     * One spacing decoration, sized in pixels from the popular_store_grid_item_spacing dimension,
     * reused across set-ups.
     */
    private val spaceDecoration: SpaceDecoration = SpaceDecoration(
            context.resources.getDimensionPixelSize(R.dimen.popular_store_grid_item_spacing))
    /**
     * Read by the adapter each time a row binds, so rows bound after a bind use that bind's flag.
     */
    private var enabled = false
    /**
     * The enabled flag the list was last set up with; null before the first set-up.
     */
    private var listEnabled: Boolean? = null
    private var _binding: PopularStoresBinding? = null
    /**
     * Throws a NullPointerException if read before onFinishInflate has run.
     */
    val binding: PopularStoresBinding
        get() = _binding!!

    private val viewHolderFactory = WidgetViewHolderFactory()
    /**
     * Each override runs the no-op base first and then forwards to the current outer callback, so
     * the adapter never needs a new callback when bind supplies another one.
     */
    private val callback = object : NoOpWidgetCallback(), AnalyticsLogger {
        override fun logAnalytics(eventName: String, data: Map<String, String?>?) {
            super.logAnalytics(eventName, data)
            widgetCallback?.logAnalytics(eventName, data)
        }

        override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
            super.onClick(action, resetAction)
            widgetCallback?.onClick(action, resetAction)
        }

        override fun onItemClicked(action: HomeScreenAction) {
            super.onItemClicked(action)
            widgetCallback?.onItemClicked(action)
        }

        // Null until bind has set an outer callback.
        override val lifeCycle: Lifecycle? get() {
            return widgetCallback?.lifeCycle
        }
    }
    /**
     * The header and the item rows both pass through this adapter, so every entry gets the
     * disabled state before it is drawn.
     */
    private val adapter: BaseHomeAdapter = object : BaseHomeAdapter(callback, viewHolderFactory = viewHolderFactory) {
        override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseWidgetViewHolder {
            return super.onCreateViewHolder(parent, type)
        }

        override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
            val baseWidget = dataSet[position]
            // Every entry, the header included, must be a BaseCalteriaWidget or this cast throws. The
            // disabled state is applied before super binds the holder.
            (baseWidget as BaseCalteriaWidget).setDisabledStateForSubItems(enabled)
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = PopularStoresBinding.bind(this)
    }

    private fun setupUI(model: PopularStoreWidget) {
        // The background comes only from the model's color string, converted by parseColorSafe.
        val backgroundColor = model.bgColor().parseColorSafe()
        setBackgroundColor(backgroundColor)
    }

    private fun setupRecyclerView(model: PopularStoreWidget) {
        // The header always takes position 0, so five store items give six rows and item n sits at
        // position n + 1.
        val headerWidget = createHeaderWidget(model)
        val itemList = ArrayList<Any>()
        itemList.add(0, headerWidget)
        itemList.addAll(model.items())
        // Identical data with an unchanged enabled flag is not set on the adapter again
        if (adapter.dataSet.deepEqualTo(itemList) && listEnabled == model.enabled) {
            timber.log.Timber.i("PopularStoreViewWidget - Duplicate data, Not setting in adapter")
            return
        }
        // Recorded only after the duplicate check, so a skipped set-up leaves the last applied
        // flag in place.
        listEnabled = model.enabled
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = layoutManager
        // The data is set before the adapter is attached, so the list lays out the new rows on
        // attach.
        adapter.setData(itemList)
        recyclerView.adapter = adapter
        recyclerView.removeOldAndAddItemDecoration(spaceDecoration)
        // Scrolling is switched off for a disabled model and on again for an enabled one.
        enableScroll(model.enabled)
    }

    fun createHeaderWidget(model: PopularStoreWidget): PopularStoreHeaderWidget {
        return PopularStoreHeaderWidget(model.title(), model.subtitle(), model.icon())
    }

    /**
     * Order matters: enabled must be set before setupRecyclerView so that rows bound by it see the
     * new flag.
     */
    fun bind(model: PopularStoreWidget, widgetCallback: WidgetCallback) {
        this.widgetCallback = widgetCallback
        enabled = model.enabled()
        setupUI(model)
        setupRecyclerView(model)
        // Runs on every bind, even when the list set-up was skipped as a duplicate.
        setGrayedOut(!model.enabled())
    }

    fun enableScroll(enable: Boolean) {
        // Fails if the list has not been given the ToggleScrollLayoutManager yet, so this is meant
        // to run after a list set-up.
        val layoutManager = binding.recyclerView.layoutManager
        (layoutManager as ToggleScrollLayoutManager).canScroll(enable)
    }

    fun setGrayedOut(grayedOut: Boolean) {
        grayOutAndDisableViewGroup(grayedOut)
    }
}
