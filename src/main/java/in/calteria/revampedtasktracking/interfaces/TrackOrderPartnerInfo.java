/*
 * Declares a tracking-partner home screen widget: icon, title, task and widget ids, an optional
 * chat button flag and chat info, optional phone and widget actions, and an animation flag that
 * callers can reset. The nested helper class supplies the HomeScreenWidget defaults by forwarding
 * the same widget to HomeScreenWidget.DefaultImpls.
 */
package in.calteria.revampedtasktracking.interfaces;

import android.text.SpannableString;

import in.calteria.home.action.HomeScreenAction;
import in.calteria.home.action.PartnerPhoneAction;
import in.calteria.home.http.ComponentType;
import in.calteria.home.http.HomeScreenWidget;

import org.jetbrains.annotations.NotNull;

public interface TrackOrderPartnerInfo extends HomeScreenWidget {

    @NotNull
    String iconUrl();

    @NotNull
    SpannableString title();

    Boolean hideChatButton();

    TrackOrderChatInfo chatInfo();

    @NotNull
    String taskId();

    PartnerPhoneAction partnerPhoneAction();

    HomeScreenAction widgetAction();

    @NotNull
    String fetchWidgetId();

    /**
     * Paired with animate(), which reads the animation flag that this method sets.
     */
    void resetAnimationState(boolean animate);

    boolean animate();

    @Override
    String getViewTypeForBaseAdapter();


    /**
     * Each method forwards the given widget unchanged to the same-named
     * HomeScreenWidget.DefaultImpls method.
     */
    public final static class DefaultImpls {

        public static boolean getEnabled(@NotNull TrackOrderPartnerInfo info) {
            return HomeScreenWidget.DefaultImpls.getEnabled(info);
        }

        @NotNull
        public static ComponentType type(@NotNull TrackOrderPartnerInfo info) {
            return HomeScreenWidget.DefaultImpls.type(info);
        }

        public static void equals(@NotNull TrackOrderPartnerInfo info) {
            HomeScreenWidget.DefaultImpls.equals(info);
        }

        public static String getId(@NotNull TrackOrderPartnerInfo info) {
            return HomeScreenWidget.DefaultImpls.getId(info);
        }


        public static boolean enabled(@NotNull TrackOrderPartnerInfo info) {
            return HomeScreenWidget.DefaultImpls.enabled(info);
        }

        @NotNull
        public static String hashKey(@NotNull TrackOrderPartnerInfo info) {
            return HomeScreenWidget.DefaultImpls.hashKey(info);
        }
    }
}
