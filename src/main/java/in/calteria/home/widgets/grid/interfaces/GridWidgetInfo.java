/*
 * Describes a grid widget that takes its column count from the data rather than a fixed value,
 * alongside a non-null list of category tiles.
 */
package in.calteria.home.widgets.grid.interfaces;

import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GridWidgetInfo extends BaseCalteriaWidget {
    int columns();
    @NotNull
    List<CategoryTileInfo> items();
}
