package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.CategoryGridTileBinding
import com.calteria.utils.setVisibleOrGone
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.home.http.CategoryGridWidget
import `in`.calteria.home.widgets.categorytiles.adapter.GridTilesAdapter
import widget.WidgetCallback

/**
 * A grid of category tiles under an optional title. Until the tiles of a lazily loaded grid have
 * come in, the shimmer shows in place of the grid. A tapped tile's action goes to the screen.
 */
class CategoryGridTileWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    companion object {
        private const val COLUMN_COUNT = 4
    }

    private var _binding: CategoryGridTileBinding? = null
    /**
     * Throws NullPointerException if read before onFinishInflate has run, so bind only views
     * inflated from the layout.
     */
    val binding: CategoryGridTileBinding
        get() = _binding!!

    init {
        orientation = VERTICAL
    }

    fun bind(model: CategoryGridWidget, widgetCallback: WidgetCallback) {
        val title = model.title()
        binding.title.setVisibleOrGone(!title.isNullOrEmpty())
        binding.title.text = title
        setBackgroundColor(model.backgroundColor().parseColorSafe("#FFFFFF"))
        grayOutAndDisableViewGroup(!model.enabled())

        val tiles = model.tiles()
        val loading = tiles.isNullOrEmpty() && model.needToLazyLoad()
        binding.shimmer.setVisibleOrGone(loading)
        binding.mainRecycler.setVisibleOrGone(!loading)
        if (loading) {
            binding.shimmer.startShimmer()
            return
        }
        binding.shimmer.stopShimmer()
        binding.mainRecycler.layoutManager = GridLayoutManager(context, COLUMN_COUNT)
        binding.mainRecycler.adapter = GridTilesAdapter(
            tiles ?: emptyList(),
            null,
            { action -> widgetCallback.onItemClicked(action) },
            widgetCallback.pageName,
            model.enabled()
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = CategoryGridTileBinding.bind(this)
    }
}
