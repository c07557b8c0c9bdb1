/*
 * Category grid widget model: its CategoryTileInfo tiles, an emptiness flag, lazy-load data, a
 * widget id, a title, a background color and the adapter view type.
 */
package in.calteria.home.widgets.categorytiles.interfaces;

import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.LazyLoading;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CategoryGridWidgetInfo extends BaseCalteriaWidget {
    List<CategoryTileInfo> tiles();

    /**
     * This is declared apart from tiles(), so an implementation may report empty by its own rule.
     */
    boolean isEmpty();

    boolean needToLazyLoad();

    LazyLoading getLazyLoadData();

    String widgetId();

    String title();

    /**
     * The only reference-type member here marked non-null.
     */
    @NotNull
    String backgroundColor();

    @Override
    String getViewTypeForBaseAdapter();


    /**
     * Forwards equals and hashKey to the BaseCalteriaWidget defaults unchanged.
     */
    final class DefaultImpls {
        public static void equals(@NotNull CategoryGridWidgetInfo info) {
            BaseCalteriaWidget.DefaultImpls.equals(info);
        }

        @NotNull
        public static String hashKey(@NotNull CategoryGridWidgetInfo info) {
            return BaseCalteriaWidget.DefaultImpls.hashKey(info);
        }
    }
}
