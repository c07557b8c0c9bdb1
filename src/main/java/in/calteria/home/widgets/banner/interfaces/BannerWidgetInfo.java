/*
 * Contract for a banner widget model in the home list. It supplies banner items, event metadata,
 * styling, lazy-load data, an id and a title, plus an analytics logger built from a widget
 * callback. DefaultImpls gives static equals and hashKey that delegate to
 * BaseCalteriaWidget.DefaultImpls.
 */
package in.calteria.home.widgets.banner.interfaces;

import in.calteria.home.http.BannerWidgetItem;
import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.CustomStyling;
import in.calteria.home.http.LazyLoading;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.analytics.AnalyticsLogger;
import widget.WidgetCallback;

public interface BannerWidgetInfo extends BaseCalteriaWidget {

    @NotNull
    List<BannerWidgetItem> items();

    /**
     * The callback must be non-null, and the returned logger is never null.
     */
    @NotNull
    AnalyticsLogger analyticsHelper(@NotNull WidgetCallback listener);

    Map<String, String> eventMeta();

    /**
     * This is declared apart from items(), so each implementation decides what empty means.
     */
    boolean isEmpty();

    @NotNull
    CustomStyling getWidgetStyling();

    boolean needToLazyLoad();

    LazyLoading getLazyLoadData();

    String widgetId();

    String title();

    @Override
    String getViewTypeForBaseAdapter();

    /**
     * Takes no argument and returns void, so it is separate from Object.equals(Object).
     */
    @Override
    void equals();

    /**
     * Forwards equals and hashKey to the BaseCalteriaWidget defaults unchanged.
     */
    final class DefaultImpls {
        public static void equals(@NotNull BannerWidgetInfo info) {
            BaseCalteriaWidget.DefaultImpls.equals(info);
        }

        @NotNull
        public static String hashKey(@NotNull BannerWidgetInfo info) {
            return BaseCalteriaWidget.DefaultImpls.hashKey(info);
        }
    }
}
