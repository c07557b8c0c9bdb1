/*
 * One category tile: a required image URL and tap action, and a title, subtitle and overlay text
 * not marked non-null. It also gives event metadata and the adapter view type.
 */
package in.calteria.home.widgets.categorytiles.interfaces;

import in.calteria.home.action.HomeScreenAction;
import in.calteria.home.http.BaseCalteriaWidget;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface CategoryTileInfo extends BaseCalteriaWidget {
    @NotNull
    String imageUrl();

    String title();

    String subtitle();

    @NotNull
    HomeScreenAction action();

    /**
     * Returns OverlayTextInfo with text, spans and colors for drawing over the image.
     */
    OverlayTextInfo overlayTextInfo();

   @Override
   String getViewTypeForBaseAdapter();

    /**
     * A string-to-string map, the same shape as the banner eventMeta().
     */
    Map<String, String> eventMeta();


    /**
     * Forwards equals and hashKey to the BaseCalteriaWidget defaults.
     */
    final class DefaultImpls {
        public static void equals(@NotNull CategoryTileInfo info) {
            BaseCalteriaWidget.DefaultImpls.equals(info);
        }

        @NotNull
        public static String hashKey(@NotNull CategoryTileInfo info) {
            return BaseCalteriaWidget.DefaultImpls.hashKey(info);
        }
    }
}
