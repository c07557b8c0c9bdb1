/*
 * Declares the content of a home screen widget for an order with no partner assigned: optional
 * styled title and subtitle, a required image URL and the adapter view type. The nested helper
 * class supplies the HomeScreenWidget defaults by forwarding the same widget to
 * HomeScreenWidget.DefaultImpls.
 */
package in.calteria.revampedtasktracking.interfaces;

import android.text.SpannableString;

import in.calteria.home.http.ComponentType;
import in.calteria.home.http.HomeScreenWidget;

import org.jetbrains.annotations.NotNull;

public interface PartnerUnassignedWidgetInfo extends HomeScreenWidget {

    SpannableString title();

    SpannableString subtitle();

    @NotNull
    String imageUrl();

    @Override
    String getViewTypeForBaseAdapter();


    /**
     * Every method delegates to the same-named HomeScreenWidget.DefaultImpls method with the given
     * widget instance.
     */
    public final static class DefaultImpls {

        public static boolean getEnabled(@NotNull PartnerUnassignedWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.getEnabled(info);
        }

        @NotNull
        public static ComponentType type(@NotNull PartnerUnassignedWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.type(info);
        }

        public static void equals(@NotNull PartnerUnassignedWidgetInfo info) {
            HomeScreenWidget.DefaultImpls.equals(info);
        }

        public static String getId(@NotNull PartnerUnassignedWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.getId(info);
        }


        public static boolean enabled(@NotNull PartnerUnassignedWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.enabled(info);
        }

        @NotNull
        public static String hashKey(@NotNull PartnerUnassignedWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.hashKey(info);
        }
    }
}
