package in.calteria.home.widgets.ribbion.interfaces;

import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.LazyLoading;
import in.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CategoryRibbonInfo extends BaseCalteriaWidget {
    List<CategoryTileInfo> tiles();
    String title();
    float visibleTiles();
    @NotNull
    String backgroundColor();
    String widgetId();
    boolean isEmpty();
    LazyLoading getLazyLoadData();
    boolean needToLazyLoad();

    // Whole number of tiles that are fully visible
    default int completelyVisibleTiles() {
        // Cast truncates toward zero, so 3.5 gives 3 and never rounds up.
        return (int) visibleTiles();
    }

    // Fraction of the last tile that peeks into view
    default float peekPercentageForLastTile() {
        // Example: 3.5 - 3 = 0.5; a whole count such as 4.0 gives 0.
        return visibleTiles() - completelyVisibleTiles();
    }
}
