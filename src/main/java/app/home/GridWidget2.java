/*
 * A grid of store category widgets with title, layout counts, styling, event metadata and
 * lazy-loading data.
 */
package app.home;

import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.CustomStyling;
import in.calteria.home.http.LazyLoading;

import java.util.List;
import java.util.Map;

public interface GridWidget2 extends BaseCalteriaWidget {

    public abstract String title();

    public abstract List<StoreCategoryWidget> items();

    public abstract String widgetId();

    public abstract int rowCount();

    public abstract Map<String, String> eventMeta();

    public abstract int columnCount();

    @Override
    public abstract CustomStyling styling();

    public abstract boolean needToLazyLoad();

    public abstract LazyLoading getLazyLoadData();

    public abstract static class DefaultImpls {
        /**
         * Three columns by default, whatever the widget data holds.
         */
        public static int defaultColumnCount(GridWidget2 $this) {
            return 3;
        }
    }


}
