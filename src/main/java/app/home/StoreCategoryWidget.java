/*
 * A single store category entry with title, image, highlight text, overlays and a home-screen
 * action. The default members delegate to BaseCalteriaWidget.
 */
package app.home;

import in.core.checkout.model.TextComponent;
import in.calteria.home.action.HomeScreenAction;
import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.CategoryOverlayText;
import in.calteria.home.http.StoreTextSpan;

import java.util.Map;

public interface StoreCategoryWidget extends BaseCalteriaWidget {

    public abstract String title();

    public abstract String imageUrl();

    public abstract String categoryHighlightText();

    public abstract Map<String, String> eventMeta();

    public abstract StoreTextSpan storeTitleInfo();

    TextComponent stockOutOverlayInfo();

    CategoryOverlayText overlayInfo();

    HomeScreenAction action();

    /**
     * Static bodies for the default members. Each one only forwards to
     * BaseCalteriaWidget.DefaultImpls.
     */
    public abstract static class DefaultImpls {
        /**
         * Declared void, so no comparison result reaches the caller.
         */
        public static void equals(StoreCategoryWidget $this) {
            BaseCalteriaWidget.DefaultImpls.equals($this);
        }

        /**
         * The key comes entirely from BaseCalteriaWidget's default hashKey.
         */
        public static String hashKey(StoreCategoryWidget $this) {
            return BaseCalteriaWidget.DefaultImpls.hashKey($this);
        }
    }
}
