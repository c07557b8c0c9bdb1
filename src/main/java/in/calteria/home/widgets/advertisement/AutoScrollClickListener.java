/*
 * Callback for a tap on a carousel item, giving the item, its position and a string event map.
 */
package in.calteria.home.widgets.advertisement;

import in.calteria.home.http.AutoScrollCarouselWidgetItem;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface AutoScrollClickListener {
    void onItemClicked(@NotNull AutoScrollCarouselWidgetItem data,int position, Map<String, String> eventView);
}
