package in.calteria.slp.network.widgets;

import in.calteria.slp.network.BaseCalteriaWidget;
import in.calteria.slp.network.CustomStyling;

import java.util.List;
import java.util.Map;

public interface AutoScrollCarouselWidgetInfo extends BaseCalteriaWidget {
    /**
     * Boxed return types here allow null, so unbox only after a check.
     */
    Float getAspectRatio();

    Boolean getAutoScroll();

    Map<String, String> getEventMeta();

    List<AutoScrollCarouselWidgetItem> getItems();

    LazyLoading getLazyLoadData();

    Integer getScrollFrequency();

    String getWidgetHashkey();

    boolean hasPadding();

    boolean isEmpty();

    boolean needToLazyLoad();

    boolean showSeparator();

    CustomStyling styling();

    String subtitle();

    String title();

    String widgetId();


    public static final class DefaultImpls {

        public static void equals(AutoScrollCarouselWidgetInfo info) {
            BaseCalteriaWidget.DefaultImpls.equals(info);
        }

        /**
         * Uses the "widget_hashkey" entry of getEventMeta, or an empty string; getWidgetHashkey is
         * not consulted.
         */
        public static String hashKey(AutoScrollCarouselWidgetInfo info) {
            return BaseCalteriaWidget.DefaultImpls.hashKey(info);
        }
    }
}
