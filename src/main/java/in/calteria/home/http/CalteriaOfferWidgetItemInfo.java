/*
 * Describes a home-screen widget item through its title, subtitle, icon URL and size, right image
 * URL, background color, margin, click action and event metadata. title and bgColor are marked
 * non-null, and the other getters carry no such marker.
 */
package in.calteria.home.http;

import android.text.SpannableString;

import in.calteria.home.action.HomeScreenAction;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface CalteriaOfferWidgetItemInfo extends HomeScreenWidget {

    /**
     * Each method passes the same object to the matching HomeScreenWidget default. Changing those
     * defaults therefore changes this interface's behavior as well.
     */
    public static final class DefaultImpls {
        public static boolean enabled(@NotNull CalteriaOfferWidgetItemInfo calteriaOfferWidgetItemInfo) {
            return HomeScreenWidget.DefaultImpls.enabled(calteriaOfferWidgetItemInfo);
        }

        public static void equals(@NotNull CalteriaOfferWidgetItemInfo calteriaOfferWidgetItemInfo) {
            HomeScreenWidget.DefaultImpls.equals(calteriaOfferWidgetItemInfo);
        }

        public static boolean getEnabled(@NotNull CalteriaOfferWidgetItemInfo calteriaOfferWidgetItemInfo) {
            return HomeScreenWidget.DefaultImpls.getEnabled(calteriaOfferWidgetItemInfo);
        }

        public static String getId(@NotNull CalteriaOfferWidgetItemInfo calteriaOfferWidgetItemInfo) {
            return HomeScreenWidget.DefaultImpls.getId(calteriaOfferWidgetItemInfo);
        }

        @NotNull
        public static String hashKey(@NotNull CalteriaOfferWidgetItemInfo calteriaOfferWidgetItemInfo) {
            return HomeScreenWidget.DefaultImpls.hashKey(calteriaOfferWidgetItemInfo);
        }

        @NotNull
        public static ComponentType type(@NotNull CalteriaOfferWidgetItemInfo calteriaOfferWidgetItemInfo) {
            return HomeScreenWidget.DefaultImpls.type(calteriaOfferWidgetItemInfo);
        }
    }

    HomeScreenAction action();

    @NotNull
    String bgColor();

    Map<String, String> eventMeta();

    /**
     * Redeclared here without a body, so a Java implementer has to provide it.
     */
    @Override // in.calteria.home.http.HomeScreenWidget, json.adapters.WidgetModel
    String getViewTypeForBaseAdapter();

    int iconSize();

    String iconUrl();

    int margin();

    String rightImageUrl();

    SpannableString subtitle();

    @NotNull
    SpannableString title();
}
