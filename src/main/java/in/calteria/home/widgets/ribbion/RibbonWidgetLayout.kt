/*
 * Renders one home-screen ribbon: an optional title, a background color and a horizontal row of
 * category tiles, all set through updateData. updateData stores the position, source and listeners
 * first, then applies title, background, tiles and disabled state in that order, because the tile
 * adapter is built from the stored source and click listener. Tile actions and actions sent to
 * onAction are published as sticky RxBus events, and attaching to a window reports the last stored
 * position to the attach listener.
 */
package `in`.calteria.home.widgets.ribbion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteria.pojo.Addresses
import com.calteria.user.R
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.action.HomeScreenElementClickListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.popular.decoration.SpaceDecoration
import `in`.calteria.home.widgets.ribbion.adapter.RibbonTilesAdapter
import `in`.calteria.home.widgets.ribbion.interfaces.CategoryRibbonInfo
import timber.log.Timber

class RibbonWidgetLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), HomeScreenActionListener {

    private val title by lazy { findViewById<TextView>(com.visa.R.id.title) }
    private val tilesContainer by lazy { findViewById<RecyclerView>(R.id.tiles) }
    // One shared decoration instance, so renderTiles can remove and re-add the same object instead
    // of stacking spacing.
    private val spaceDecoration: SpaceDecoration =
        SpaceDecoration(context.resources.getDimensionPixelSize(R.dimen.six_dp))


    // Last tile list handed to an adapter; null until the first non-null list arrives, and
    // compared against to skip rebuilding when content is unchanged.
    private var tiles: List<CategoryTileInfo>? = null
    private var position: Int = 0
    // lateinit: reading it before updateData throws, which renderTiles would do when it builds the
    // adapter.
    private lateinit var source: String
    private var homeScreenElementClickListener: HomeScreenElementClickListener? = null
    private var selectedAddress: Addresses? = null
    private var attachListener: WidgetAttachedToWindowListener? = null

    private fun renderTiles(categoryRibbonInfo: CategoryRibbonInfo) {
        // A null tile list leaves the previous adapter, tiles and decoration untouched.
        if (categoryRibbonInfo.tiles().isNotNull()) {
            // When the new list is deepEqualTo the stored one, the existing adapter stays and
            // keeps the source, listener and enabled flag it was built with.
            if (tiles != null && tiles!!.deepEqualTo(categoryRibbonInfo.tiles()!!)) {
                Timber.i("Contents are the same for RibbonTiles, not setting data.")
                return
            }
            tiles = categoryRibbonInfo.tiles()!!
            tilesContainer.apply {
                // Removing before adding keeps exactly one spacing decoration; without it each
                // refresh would add the six_dp gap once more.
                if (itemDecorationCount > 0) {
                    removeItemDecoration(spaceDecoration)
                }
                // A fresh adapter per changed list, with tile actions routed to RxBus.sendSticky.
                adapter =
                    RibbonTilesAdapter(tiles!!,
                        RxBus::sendSticky,
                        homeScreenElementClickListener,
                        source,
                        categoryRibbonInfo.enabled()
                    )
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(spaceDecoration)
            }
        }
    }

    private fun setTitle(categoryRibbonInfo: CategoryRibbonInfo) {
        // A null title sets the view to GONE rather than INVISIBLE, so it takes no space in the
        // layout.
        categoryRibbonInfo.title()?.also {
            title.visibility = View.VISIBLE
            title.text = it
        } ?: run {
            title.visibility = View.GONE
        }
    }

    override fun onAction(action: HomeScreenAction) {
        RxBus.sendSticky(action)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // attachListener is null until updateData, so an attach before the first bind reports
        // nothing.
        attachListener?.onWidgetAttachedToWindow(position)
    }

    fun updateData(
        data: CategoryRibbonInfo,
        selectedAddress: Addresses,
        position: Int,
        source: String,
        attachListener: WidgetAttachedToWindowListener,
        homeScreenElementClickListener: HomeScreenElementClickListener?,
    ) {
        // Fields are stored before renderTiles because it reads source and the click listener when
        // building the adapter.
        this.position = position
        this.attachListener = attachListener
        this.selectedAddress = selectedAddress
        this.source = source
        this.homeScreenElementClickListener = homeScreenElementClickListener
        setTitle(data)
        setWidgetBackground(data.backgroundColor())
        renderTiles(data)
        // Runs last, with the negation of the same enabled flag that was passed to the adapter.
        setDisabledState(!data.enabled())
    }

    private fun setWidgetBackground(bgColor: String?) {
        setBackgroundColor(bgColor.parseColorSafe())
    }

    private fun setDisabledState(isDisabled: Boolean) =
        grayOutAndDisableViewGroup(isDisabled)
}
