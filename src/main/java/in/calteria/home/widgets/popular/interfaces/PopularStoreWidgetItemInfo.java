/*
 * Describes one store entry in the popular-stores widget. Name, locale, image and action are
 * marked non-null, while offers and event metadata carry no such annotation.
 */
package in.calteria.home.widgets.popular.interfaces;

import in.calteria.home.action.HomeScreenAction;
import in.calteria.home.http.BaseCalteriaWidget;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface PopularStoreWidgetItemInfo extends BaseCalteriaWidget {
    @NotNull
    String storeName();
    @NotNull
    String storeLocale();
    @NotNull
    String storeImage();
    String storeOffers();
    @NotNull
    HomeScreenAction action();
    Map<String, String> eventMeta();
}
