/*
 * Declares a tracking status widget: a required title, subtitle list and progress bar type,
 * optional end title and end subtitles, an icon URL, a start timestamp and a duration. The nested
 * helper class supplies the HomeScreenWidget defaults by forwarding the same widget to
 * HomeScreenWidget.DefaultImpls.
 */
package in.calteria.revampedtasktracking.interfaces;

import android.text.SpannableString;

import in.calteria.home.http.ComponentType;
import in.calteria.home.http.HomeScreenWidget;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TrackOrderStatusWidgetInfo extends HomeScreenWidget {

    @NotNull
    SpannableString title();

    @NotNull
    List<SpannableString> subtitle();

    SpannableString endTitle();

    List<SpannableString> endSubtitle();

    String iconUrl();

    Long startTimeStamp();

    Integer duration();

    /**
     * One of DEFINITE, INDEFINITE or NONE from ProgressType, never null.
     */
    @NotNull
    ProgressType progressBarType();

    @Override
    String getViewTypeForBaseAdapter();


    /**
     * Every method delegates to its HomeScreenWidget.DefaultImpls counterpart with the given
     * widget.
     */
    public final static class DefaultImpls {

        public static boolean getEnabled(@NotNull TrackOrderStatusWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.getEnabled(info);
        }

        @NotNull
        public static ComponentType type(@NotNull TrackOrderStatusWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.type(info);
        }

        public static void equals(@NotNull TrackOrderStatusWidgetInfo info) {
            HomeScreenWidget.DefaultImpls.equals(info);
        }

        public static String getId(@NotNull TrackOrderStatusWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.getId(info);
        }


        public static boolean enabled(@NotNull TrackOrderStatusWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.enabled(info);
        }

        @NotNull
        public static String hashKey(@NotNull TrackOrderStatusWidgetInfo info) {
            return HomeScreenWidget.DefaultImpls.hashKey(info);
        }
    }
}
