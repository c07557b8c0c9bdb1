/*
 * Describes a four-column grid widget as a non-null title plus a non-null list of category tiles,
 * on top of the shared widget contract.
 */
package in.calteria.home.widgets.grid.interfaces;

import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Grid4ColumnsWidgetInfo extends BaseCalteriaWidget {

    @NotNull
    String title();

    @NotNull
    List<CategoryTileInfo> items();

}
