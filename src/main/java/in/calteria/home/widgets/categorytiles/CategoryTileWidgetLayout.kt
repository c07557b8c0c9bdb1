/*
 * Vertical layout that shows an optional title above category tiles built by a TilesAdapter inside
 * a container view. updateData stores the source, listeners and position, then sets the title,
 * renders the tiles and grays out the whole group when the info is not enabled. Tile views are
 * rebuilt only when the incoming tile list differs deeply from the last rendered one. Actions from
 * the tiles and from onAction go onto RxBus as sticky events.
 */
package `in`.calteria.home.widgets.categorytiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calteria.pojo.Addresses
import com.calteria.utils.CalteriaUtils
import com.visa.R
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.setAdapter
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.action.HomeScreenElementClickListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.widgets.categorytiles.adapter.TilesAdapter
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileWidgetInfo
import `in`.dortarix.hypersdk.R as HyperSdkR
import logging.AppLogger

class CategoryTileWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), HomeScreenActionListener {
    companion object {
        const val DEFAULT_OVERLAY_TEXT_BG = "#5A27CF"
        const val DEFAULT_OVERLAY_TEXT_COLOR = "#FFFFFF"
    }

    /**
     * Looked up on first use, so the lookup happens after inflation rather than at construction.
     */
    private val titleTv: TextView by lazy {
        findViewById<TextView>(R.id.title)
    }

    private val container: LinearLayout by lazy {
        findViewById<LinearLayout>(HyperSdkR.id.container)
    }

    private var homeScreenElementClickListener: HomeScreenElementClickListener? = null
    /**
     * The last rendered tile list, kept only for the equality check in renderTiles and null until
     * the first render.
     */
    private var tiles: List<CategoryTileInfo>? = null
    private lateinit var source: String
    private var position: Int = 0
    private var attachListener: WidgetAttachedToWindowListener? = null
    private var selectedAddress: Addresses? = null

    init {
        this.orientation = VERTICAL
    }

    /**
     * When info.tiles() is null nothing changes, and the previously rendered tiles stay shown.
     */
    private fun renderTiles(info: CategoryTileWidgetInfo) {
        if (isNotNull(info.tiles())) {
            // check whether the contents are same as that of tiles, if yes then do not set data
            if (tiles != null && tiles!!.deepEqualTo(info.tiles()!!)) {
                // Only the tiles are compared, so a change in tile count, aspect ratio, source or
                // enabled flag alone does not rebuild the adapter. setDisabledState still grays or
                // ungrays the group.
                AppLogger.i("Contents are the same for CategoryTiles, not setting data.")
                return
            }

            // The tiles are recorded before the adapter is built, so the next update with equal
            // content takes the early return.
            tiles = info.tiles()!!
            // The adapter captures the source and click listener current at this call, which
            // updateData sets before calling renderTiles.
            container.setAdapter(
                TilesAdapter(
                    info.tiles()!!,
                    info.tileCount(),
                    info.tileAspectRatio(),
                    { action -> RxBus.sendSticky(action) },
                    homeScreenElementClickListener,
                    source,
                    info.enabled()
                ),
                context.resources.getDimensionPixelSize(R.dimen.count_1)
            )
        }
    }

    /**
     * A null title hides the view. Otherwise it gets new wrap-content params with 16 dp top and
     * bottom margins, which replace any params set in XML.
     */
    private fun setTitle(title: String?) {
        title?.let {
            titleTv.visibility = View.VISIBLE
            titleTv.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, CalteriaUtils.dpToPxRounded(16, context), 0, CalteriaUtils.dpToPxRounded(16, context))
            }
            titleTv.text = title
        } ?: kotlin.run {
            titleTv.visibility = View.GONE
        }
    }

    override fun onAction(action: HomeScreenAction) {
        RxBus.sendSticky(action)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Unlike updateData, attaching only notifies the listener with the stored position and
        // does not re-render.
        this.attachListener?.onWidgetAttachedToWindow(position)
    }

    fun updateData(
        data: CategoryTileWidgetInfo,
        selectedAddress: Addresses,
        position: Int,
        source: String,
        attachListener: WidgetAttachedToWindowListener,
        homeScreenElementClickListener: HomeScreenElementClickListener?,
    ) {
        this.position = position
        this.attachListener = attachListener
        this.selectedAddress = selectedAddress
        this.source = source
        this.homeScreenElementClickListener = homeScreenElementClickListener
        setTitle(data.title())
        renderTiles(data)
        // enabled false becomes true here and grays out and disables the group. The call runs on
        // every update, so an enabled widget passes false.
        setDisabledState(data.enabled().not())
    }

    private fun setDisabledState(shouldSetAlpha: Boolean) {
        this.grayOutAndDisableViewGroup(shouldSetAlpha)
    }
}
