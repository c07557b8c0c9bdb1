package `in`.calteria.home.widgets.ribbion.interfaces

import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.LazyLoading
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo

interface CategoryRibbonInfo : BaseCalteriaWidget {
    fun tiles(): List<CategoryTileInfo>?

    fun title(): String?

    fun visibleTiles(): Float

    fun backgroundColor(): String

    fun widgetId(): String?

    fun isEmpty(): Boolean

    val lazyLoadData: LazyLoading?

    fun needToLazyLoad(): Boolean

    // Whole number of tiles that are fully visible
    fun completelyVisibleTiles(): Int {
        // Cast truncates toward zero, so 3.5 gives 3 and never rounds up.
        return visibleTiles().toInt()
    }

    // Fraction of the last tile that peeks into view
    fun peekPercentageForLastTile(): Float {
        // Example: 3.5 - 3 = 0.5; a whole count such as 4.0 gives 0.
        return visibleTiles() - completelyVisibleTiles()
    }
}
