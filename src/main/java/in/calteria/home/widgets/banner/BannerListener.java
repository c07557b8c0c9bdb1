package in.calteria.home.widgets.banner;

import in.calteria.home.http.BannerWidgetItem;

import org.jetbrains.annotations.NotNull;

public interface BannerListener {
    /**
     * Called on a tap; data is marked non-null, and position is a plain int.
     */
    void onItemClick(@NotNull BannerWidgetItem data, int position);


    /**
     * notify scrolling of the Banner Adapter to the caller
     */
    void onScrolled(int position);
}
