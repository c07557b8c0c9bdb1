/*
 * Contract for one banner item: its index, image URL, tap action, media, event metadata and
 * styling. It also covers layout values such as corner radius, padding, aspect and visible ratios
 * and base size, optional title text, and promo timer data. DefaultImpls forwards equals and
 * hashKey to the base widget defaults.
 */
package in.calteria.home.widgets.banner.interfaces;

import com.calteria.pojo.Media;

import in.calteria.home.action.HomeScreenAction;
import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.CustomStyling;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.analytics.AnalyticsLogger;
import widget.WidgetCallback;

public interface BannerWidgetItemInfo extends BaseCalteriaWidget {

    @NotNull
    String index();

    @NotNull
    String imageUrl();

    @NotNull
    HomeScreenAction action();

    Media getMedia();

    Map<String, String> eventMeta();

    @NotNull
    CustomStyling getWidgetStyling();

    /**
     * A float radius, with the flag from applyDipForRadius() returned next to it.
     */
    float cornerRadius();

    int placeHolderImage();

    @NotNull
    AnalyticsLogger analyticsHelper(@NotNull WidgetCallback listener);

    String viewTypeForBaseAdapter();

    boolean applyDipForRadius();

    int internalPadding();

    float aspectRatio();

    float visibleRatio();

    /**
     * Returns the PromoTimerDataInfo contract from this package; it is not marked non-null.
     */
    PromoTimerDataInfo promoTimerData();

    @Override
    String getViewTypeForBaseAdapter();

    /**
     * baseWidth and baseHeight are boxed Integers, unlike the primitive layout values above.
     */
    Integer baseWidth();

    Integer baseHeight();

    String title();

    String subtitle();

    /**
     * Takes a horizontal padding and returns a boxed x coordinate for the overlay.
     */
    Integer relativeOverlayXCoordinate(int widthPadding);

    @Override
    void equals();

    /**
     * Forwards equals and hashKey to the BaseCalteriaWidget defaults unchanged.
     */
    final class DefaultImpls {
        public static void equals(@NotNull BannerWidgetItemInfo info) {
            BaseCalteriaWidget.DefaultImpls.equals(info);
        }

        @NotNull
        public static String hashKey(@NotNull BannerWidgetItemInfo info) {
            return BaseCalteriaWidget.DefaultImpls.hashKey(info);
        }
    }
}
