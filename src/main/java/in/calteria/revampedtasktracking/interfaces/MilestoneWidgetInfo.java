/*
 * Declares the data behind a milestone home screen widget: a required order status, optional
 * milestone data and the adapter view type. The nested helper class supplies the HomeScreenWidget
 * defaults by forwarding the same widget to HomeScreenWidget.DefaultImpls.
 */
package in.calteria.revampedtasktracking.interfaces;

import in.calteria.home.http.ComponentType;
import in.calteria.home.http.HomeScreenWidget;

import org.jetbrains.annotations.NotNull;

public interface MilestoneWidgetInfo extends HomeScreenWidget {

    @NotNull
    OrderStatusInfo orderStatus();

    MilestoneDataInfo milestoneData();

    @Override
    String getViewTypeForBaseAdapter();


    /**
     * Every method here delegates to its same-named HomeScreenWidget.DefaultImpls counterpart and
     * passes the widget through as is.
     */
    public final static class DefaultImpls {

        public static boolean getEnabled(@NotNull MilestoneWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.getEnabled(info);
        }

        @NotNull
        public static ComponentType type(@NotNull MilestoneWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.type(info);
        }

        public static void equals(@NotNull MilestoneWidgetInfo info) {
            HomeScreenWidget.DefaultImpls.equals(info);
        }

        public static String getId(@NotNull MilestoneWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.getId(info);
        }


        public static boolean enabled(@NotNull MilestoneWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.enabled(info);
        }

        @NotNull
        public static String hashKey(@NotNull MilestoneWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.hashKey(info);
        }
    }
}
