/*
 * Shows a titled, horizontally scrolling ribbon of category tiles. update either shows a shimmer
 * and asks the callback to lazy load through a LazyLoadAction, or hides the shimmer and calls
 * render. render sets the title, background and tiles, then grays out the whole layout when the
 * ribbon is disabled. The adapter reads the enabled field set in update while binding each tile.
 */
package `in`.core.widgets

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.CategoryRibbonBinding
import `in`.core.LazyLoadAction
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.removeOldAndAddItemDecoration
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.popular.decoration.SpaceDecoration
import `in`.calteria.home.widgets.ribbion.interfaces.CategoryRibbonInfo
import logging.CrashlyticsLogger
import timber.log.Timber
import home.viewholders.CategoryTileAltViewFactory
import widget.WidgetCallback

class CategoryRibbonTileWidgetLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var _binding: CategoryRibbonBinding? = null
    /**
     * Throws if read before onFinishInflate has bound the layout.
     */
    val binding: CategoryRibbonBinding
        get() = _binding!!
    private val itemDecoration =
        SpaceDecoration(context.resources.getDimensionPixelSize(R.dimen.offset_8x))

    private val layoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * One adapter is reused across renders, so renderTiles can compare new tiles with its current
     * dataSet.
     */
    private val categoryRibbonTileAdapter by lazy {
        CategoryRibbonTileAdapter(this, context, CategoryTileAltViewFactory())
    }

    private var callback: WidgetCallback? = null
    /**
     * Set only by update, not by render. CategoryRibbonTileAdapter reads it during each bind.
     */
    internal var enabled: Boolean = false
    fun render(categoryRibbonInfo: CategoryRibbonInfo) {
        // When tiles are null, the error is logged and the title, background and disabled state
        // keep their earlier values.
        if (categoryRibbonInfo.tiles().isNull()) {
            CrashlyticsLogger.error("categoryRibbonInfo: tiles data should not be null")
            return
        }
        setTitle(categoryRibbonInfo.title())
        setCategoryRibbonTileWidgetBackground(categoryRibbonInfo.backgroundColor())

        categoryRibbonInfo.tiles()?.let {
            renderTiles(it)
        }
        setDisabledState(!categoryRibbonInfo.enabled())
    }

    private fun setDisabledState(isDisabled: Boolean) {
        grayOutAndDisableViewGroup(isDisabled)
    }

    fun renderTiles(tiles: List<CategoryTileInfo>) {
        // The list is made visible even when the data is unchanged, undoing the hiding done during
        // a lazy load.
        binding.tileList.setVisibility(true)
        // Equal content skips setting the layout manager, data, adapter and decoration again.
        if (categoryRibbonTileAdapter.dataSet.deepEqualTo(tiles)) {
            Timber.i("Contents are the same for RibbonTiles, not setting data.")
            return
        }
        binding.tileList.layoutManager = layoutManager
        categoryRibbonTileAdapter.setData(tiles)
        binding.tileList.adapter = categoryRibbonTileAdapter
        binding.tileList.removeOldAndAddItemDecoration(itemDecoration)
    }


    fun update(categoryRibbonInfo: CategoryRibbonInfo, widgetCallback: WidgetCallback) {
        callback = widgetCallback
        enabled = categoryRibbonInfo.enabled()

        // This is set before the branch, so tiles bound later use the newest callback.
        categoryRibbonTileAdapter.widgetCallback = widgetCallback
        if (categoryRibbonInfo.needToLazyLoad()) {
            // This branch renders nothing. Tiles appear only after a later update whose info no
            // longer needs a lazy load.
            binding.titleText.setVisibility(false)
            binding.tileList.setVisibility(false)
            binding.shimmerLayout.setVisibility(true)
            binding.shimmerLayout.startShimmer()
            widgetCallback.onClick(
                LazyLoadAction(
                    categoryRibbonInfo.lazyLoadData?.targetUrl,
                    categoryRibbonInfo.lazyLoadData?.reference_id
                )
            )

        } else {
            binding.shimmerLayout.setVisibility(false)
            binding.shimmerLayout.stopShimmer()
            render(categoryRibbonInfo)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = CategoryRibbonBinding.bind(this)
    }

    private fun setTitle(title: String?) {
        binding.titleText.apply {
            // A null title hides the view, but an empty string still shows it.
            if (title != null) {
                text = title
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun setCategoryRibbonTileWidgetBackground(bgColor: String?) {
        setBackgroundColor(bgColor.parseColorSafe())
    }
}
