/*
 * Declares what a delivery-address home screen widget supplies: an icon URL, an optional styled
 * tag, a title, the address text and its adapter view type. The nested helper class gives
 * implementers the shared HomeScreenWidget defaults by passing the same widget instance to
 * HomeScreenWidget.DefaultImpls.
 */
package in.calteria.revampedtasktracking.interfaces;

import android.text.SpannableString;

import in.calteria.home.http.ComponentType;
import in.calteria.home.http.HomeScreenWidget;

import org.jetbrains.annotations.NotNull;

public interface DeliveryAddressWidgetInfo extends HomeScreenWidget {

    @NotNull
    String iconUrl();

    SpannableString tag();

    @NotNull
    SpannableString title();

    @NotNull
    SpannableString address();

    @Override
    String getViewTypeForBaseAdapter();


    /**
     * Each static method forwards to the same-named HomeScreenWidget.DefaultImpls method with the
     * given widget unchanged, so any change in the base defaults reaches this widget too.
     */
    public final static class DefaultImpls {

        public static boolean getEnabled(@NotNull DeliveryAddressWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.getEnabled(info);
        }

        @NotNull
        public static ComponentType type(@NotNull DeliveryAddressWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.type(info);
        }

        public static void equals(@NotNull DeliveryAddressWidgetInfo info) {
            HomeScreenWidget.DefaultImpls.equals(info);
        }

        public static String getId(@NotNull DeliveryAddressWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.getId(info);
        }


        public static boolean enabled(@NotNull DeliveryAddressWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.enabled(info);
        }

        @NotNull
        public static String hashKey(@NotNull DeliveryAddressWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.hashKey(info);
        }
    }
}
