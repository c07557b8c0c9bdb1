/*
 * Describes a past-orders widget: header text, an icon, a list of order tiles and an action. It
 * also has an empty flag, lazy-loading data and a flag that says whether that data should be
 * fetched. None of its methods carry nullness annotations.
 */
package in.calteria.home.widgets.repeatordersrevamped.interfaces;

import in.calteria.home.action.HomeScreenAction;
import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.LazyLoading;

import java.util.List;

public interface PastOrderWidgetInfo extends BaseCalteriaWidget {
    String title();
    String subtitle();
    String icon();
    String widgetId();
    boolean isEmpty();
    List<PastOrderWidgetTileInfo> items();
    LazyLoading getLazyLoadData();
    HomeScreenAction action();
    boolean needToLazyLoad ();
}
