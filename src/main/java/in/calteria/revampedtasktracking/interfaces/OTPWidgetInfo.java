/*
 * Declares the content of an OTP home screen widget: background colour, icon, title and OTP text
 * as SpanText, an optional subtitle, the action to run, optional event metadata and the adapter
 * view type. The nested helper class supplies the HomeScreenWidget defaults by forwarding the same
 * widget to HomeScreenWidget.DefaultImpls.
 */
package in.calteria.revampedtasktracking.interfaces;

import com.calteria.pojo.SpanText;

import in.calteria.home.action.HomeScreenAction;
import in.calteria.home.http.ComponentType;
import in.calteria.home.http.HomeScreenWidget;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface OTPWidgetInfo extends HomeScreenWidget {

    @NotNull
    String otpBackgroundColor();

    @NotNull
    SpanText title();

    @NotNull
    String otpIcon();

    @NotNull
    SpanText otpText();

    SpanText subtitle();

    @NotNull
    HomeScreenAction otpAction();

    Map<String, String> eventMeta();

    @Override
    String getViewTypeForBaseAdapter();


    /**
     * Each static method forwards the given widget to the matching HomeScreenWidget.DefaultImpls
     * method and returns its result.
     */
    public final static class DefaultImpls {

        public static boolean getEnabled(@NotNull OTPWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.getEnabled(info);
        }

        @NotNull
        public static ComponentType type(@NotNull OTPWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.type(info);
        }

        public static void equals(@NotNull OTPWidgetInfo info) {
            HomeScreenWidget.DefaultImpls.equals(info);
        }

        public static String getId(@NotNull OTPWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.getId(info);
        }


        public static boolean enabled(@NotNull OTPWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.enabled(info);
        }

        @NotNull
        public static String hashKey(@NotNull OTPWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.hashKey(info);
        }
    }
}
