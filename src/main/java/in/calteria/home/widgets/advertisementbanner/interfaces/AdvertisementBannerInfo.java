package in.calteria.home.widgets.advertisementbanner.interfaces;

import in.calteria.home.action.HomeScreenAction;
import in.calteria.home.http.BaseCalteriaWidget;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface AdvertisementBannerInfo extends BaseCalteriaWidget {
    @NotNull
    String getImageUrl();

    Float getAspectRatio();

    /**
     * Boxed Boolean, so null is possible; unboxing it directly throws NullPointerException.
     */
    Boolean getDisabled();

    @NotNull
    HomeScreenAction getAction();

    @Override
    Map<String, String> getEventMeta();

    @Override
    String getViewTypeForBaseAdapter();

    boolean hasPadding();

    @Override
    void equals();

    /**
     * Forwards equals and hashKey to the BaseCalteriaWidget defaults unchanged.
     */
    final class DefaultImpls {
        public static void equals(@NotNull AdvertisementBannerInfo info) {
            BaseCalteriaWidget.DefaultImpls.equals(info);
        }

        /**
         * The default always reports no padding; an implementation must override it to get
         * padding.
         */
        public static boolean hasPadding(@NotNull AdvertisementBannerInfo info) {
            return false;
        }

        @NotNull
        public static String hashKey(@NotNull AdvertisementBannerInfo info) {
            return BaseCalteriaWidget.DefaultImpls.hashKey(info);
        }
    }
}
