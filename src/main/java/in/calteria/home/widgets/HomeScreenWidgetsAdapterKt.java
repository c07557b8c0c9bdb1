/*
 * Groups private int constants, one for each kind of home-screen widget: advertisement variants,
 * banner carousel, two grid layouts, popular stores, repeat orders, separator and tracking. Each
 * constant has its own value, so a value maps back to one widget kind.
 */
package in.calteria.home.widgets;

public final class HomeScreenWidgetsAdapterKt {
    private static final int WIDGET_TYPE_ADVERTISEMENT = 2131427439;
    private static final int WIDGET_TYPE_ADVERTISEMENT_BANNER = 2131427702;
    private static final int WIDGET_TYPE_ADVERTISEMENT_RIGHT_ICON = 2131427438;
    private static final int WIDGET_TYPE_BANNER_CAROUSEL = 2131427450;
    private static final int WIDGET_TYPE_GRID = 2131427689;
    private static final int WIDGET_TYPE_GRID_4_COLUMNS = 2131427687;
    private static final int WIDGET_TYPE_POPULAR_STORES = 2131427894;
    private static final int WIDGET_TYPE_REPEAT_ORDERS = 2131427856;
    private static final int WIDGET_TYPE_SEPARATOR = 2131427973;
    private static final int WIDGET_TYPE_TRACKING = 2131428035;
}
