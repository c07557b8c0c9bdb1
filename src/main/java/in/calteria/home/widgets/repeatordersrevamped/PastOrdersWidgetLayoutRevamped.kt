/*
 * Shows a horizontally scrolling row of past-order tiles with an optional title above it.
 * updateData stores the source and listeners first, then sets the title, builds the tiles through
 * populateItems, and last grays out the whole view when the data is disabled. populateItems
 * rebuilds the adapter only when the tiles, enabled flag or source differ from the last build.
 * Tile clicks and any action passed to onAction are both sent as sticky RxBus events.
 */
package `in`.calteria.home.widgets.repeatordersrevamped

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calteria.pojo.Addresses
import com.visa.R
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.home.ToggleScrollLayoutManager
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.action.HomeScreenElementClickListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.widgets.repeatordersrevamped.adapters.PastOrdersTileAdapterRevamped
import `in`.calteria.home.widgets.repeatordersrevamped.interfaces.PastOrderWidgetInfo
import `in`.calteria.home.widgets.repeatordersrevamped.interfaces.PastOrderWidgetTileInfo
import timber.log.Timber

class PastOrdersWidgetLayoutRevamped : ConstraintLayout, HomeScreenActionListener {
    private val titleTv: TextView by lazy { findViewById(R.id.title) }
    private val list: RecyclerView by lazy { findViewById(R.id.list) }
    /**
     * Read by populateItems, so updateData must assign it before building tiles; reading it before
     * the first updateData throws UninitializedPropertyAccessException.
     */
    private lateinit var source: String
    private var attachListener: WidgetAttachedToWindowListener? = null
    /**
     * Together with widgetEnabled and widgetSource, this records what the current adapter was
     * built from. All three start null, so the first populateItems call never matches and always
     * builds an adapter.
     */
    private var widgetTiles: List<PastOrderWidgetTileInfo>? = null
    private var widgetEnabled: Boolean? = null
    private var widgetSource: String? = null
    private lateinit var selectedAddress: Addresses
    private var homeScreenElementClickListener: HomeScreenElementClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private fun populateItems(items: List<PastOrderWidgetTileInfo>, enabled: Boolean) {
        // Only the tile list, source and enabled flag are compared, so a call with equal values
        // keeps the adapter built earlier, with its earlier click listener.
        if (widgetTiles?.deepEqualTo(items) == true && widgetEnabled == enabled && widgetSource == source) {
            Timber.i("Contents are the same for RibbonTiles, not setting data.")
            return
        }
        widgetTiles = items
        widgetEnabled = enabled
        widgetSource = source
        // A new horizontal, non-reversed layout manager is set on every rebuild, along with the
        // new adapter.
        list.layoutManager = ToggleScrollLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        // Each tile click is forwarded as a sticky RxBus event carrying the tile's action.
        list.adapter = PastOrdersTileAdapterRevamped(
            items,
            { RxBus.sendSticky(event = it) },
            homeScreenElementClickListener,
            source, enabled
        )
    }

    /**
     * A null title hides the view. Any non-null string, even an empty one, makes it visible.
     */
    private fun setTitle(title: String?) {
        title?.let {
            titleTv.visibility = View.VISIBLE
            titleTv.text = title
        } ?: run {
            titleTv.visibility = View.GONE
        }
    }

    override fun onAction(action: HomeScreenAction) {
        handleAction(action)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is the one stored by the last updateData. Before that call it is null and
        // nothing is reported.
        attachListener?.onWidgetAttachedToWindow(0)
    }

    fun updateData(
        data: PastOrderWidgetInfo,
        selectedAddress: Addresses,
        source: String,
        attachListener: WidgetAttachedToWindowListener,
        homeScreenElementClickListener: HomeScreenElementClickListener?
    ) {
        Timber.d("Updating data for Past orders")
        // This must be set before populateItems runs, because populateItems reads source both for
        // its comparison and for the new adapter.
        this.source = source
        this.attachListener = attachListener
        this.selectedAddress = selectedAddress
        this.homeScreenElementClickListener = homeScreenElementClickListener
        setTitle(data.title())
        // A missing items list is treated as empty. The whole widget is grayed after the
        // tiles are built.
        populateItems(data.items().orEmpty(), data.enabled())
        // The flag is passed explicitly on every update, so a widget that was grayed out becomes
        // enabled again when later data is enabled.
        this.grayOutAndDisableViewGroup(!data.enabled())
    }

    private fun handleAction(action: HomeScreenAction) {
        // Actions are sent as sticky events, the same way tile clicks are.
        RxBus.sendSticky(action)
    }
}
