/*
 * Describes one store card in a store collection. Only the action is marked non-null; image,
 * title, timing, rating and velocity text are plain strings without annotations.
 */
package in.calteria.home.widgets.storecollection.interfaces;

import in.calteria.home.action.HomeScreenAction;
import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.StoreCollectionWidget;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface StoreWidgetItemInfo extends BaseCalteriaWidget {
    String storeImageUrl();
    String storeTitle();
    String storeEtaText();
    String storeRating();
    String storeVelocityText();
    @NotNull
    HomeScreenAction action();
    /**
     * Reuses the ribbon banner type nested in StoreCollectionWidget.
     */
    StoreCollectionWidget.RibbonBanner storeRibbonBanner();

    Map<String ,String> eventMeta();
}
