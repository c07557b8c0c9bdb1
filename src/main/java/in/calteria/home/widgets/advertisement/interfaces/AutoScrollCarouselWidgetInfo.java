package in.calteria.home.widgets.advertisement.interfaces;

import in.calteria.home.http.AutoScrollCarouselWidgetItem;
import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.CustomStyling;
import in.calteria.home.http.LazyLoading;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface AutoScrollCarouselWidgetInfo extends BaseCalteriaWidget {

    @NotNull
    String getWidgetHashkey();
    List<AutoScrollCarouselWidgetItem> getItems();

    String subtitle();

    String title();

    boolean hasPadding();

    /**
     * Boxed, so this may be null; check it before unboxing.
     */
    Float getAspectRatio();

    boolean isEmpty();

    boolean showSeparator();

    @Override
    Map<String, String> getEventMeta();

    boolean needToLazyLoad();

    LazyLoading getLazyLoadData();

    String widgetId();

    /**
     * Boxed like the aspect ratio; unboxing a null frequency or auto-scroll flag throws
     * NullPointerException.
     */
    Integer getScrollFrequency();

    Boolean getAutoScroll();

    @Override
    String getViewTypeForBaseAdapter();

    @Override
    void equals();

    @Override
    @NotNull
    CustomStyling styling();

    /**
     * Static bodies that forward to BaseCalteriaWidget.DefaultImpls, so this widget shares the base
     * equals and hashKey behaviour.
     */
    final class DefaultImpls {
        public static void equals(@NotNull AutoScrollCarouselWidgetInfo info) {
            BaseCalteriaWidget.DefaultImpls.equals(info);
        }

        @NotNull
        public static String hashKey(@NotNull AutoScrollCarouselWidgetInfo info) {
            return BaseCalteriaWidget.DefaultImpls.hashKey(info);
        }
    }
}
