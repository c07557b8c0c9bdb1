/*
 * Category tile row widget model: its tiles, an emptiness flag, the tile count and aspect ratio, a
 * scroll switch, lazy-load data, an id, a title, the view type and an int margin.
 */
package in.calteria.home.widgets.categorytiles.interfaces;

import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.LazyLoading;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CategoryTileWidgetInfo extends BaseCalteriaWidget {
    List<CategoryTileInfo> tiles();

    boolean isEmpty();

    /**
     * Returned as a float, not an int, so a count such as 2.5 can be expressed.
     */
    float tileCount();

    float tileAspectRatio();

    boolean enableScroll();

    boolean needToLazyLoad();

    LazyLoading getLazyLoadData();

    String widgetId();

    String title();

    @Override
    String getViewTypeForBaseAdapter();

    int margin();


    /**
     * Forwards equals and hashKey to the BaseCalteriaWidget defaults unchanged.
     */
    final class DefaultImpls {
        /**
         * Delegates unchanged, so any change to the base default reaches this type too.
         */
        public static void equals(@NotNull CategoryTileWidgetInfo info) {
            BaseCalteriaWidget.DefaultImpls.equals(info);
        }

        @NotNull
        public static String hashKey(@NotNull CategoryTileWidgetInfo info) {
            return BaseCalteriaWidget.DefaultImpls.hashKey(info);
        }
    }
}
