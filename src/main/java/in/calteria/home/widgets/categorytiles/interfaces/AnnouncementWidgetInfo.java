/*
 * Announcement widget model: an image URL, a required title, a subtitle and the adapter view type.
 */
package in.calteria.home.widgets.categorytiles.interfaces;

import in.calteria.home.http.BaseCalteriaWidget;

import org.jetbrains.annotations.NotNull;

public interface AnnouncementWidgetInfo extends BaseCalteriaWidget {
    /**
     * Only title() is marked non-null here, so imageUrl and subTitle carry no such promise.
     */
    String imageUrl();

    @NotNull
    String title();

    String subTitle();

    @Override
    String getViewTypeForBaseAdapter();


    /**
     * Forwards equals and hashKey to the BaseCalteriaWidget defaults.
     */
    final class DefaultImpls {
        public static void equals(@NotNull AnnouncementWidgetInfo info) {
            BaseCalteriaWidget.DefaultImpls.equals(info);
        }

        @NotNull
        public static String hashKey(@NotNull AnnouncementWidgetInfo info) {
            return BaseCalteriaWidget.DefaultImpls.hashKey(info);
        }
    }
}
