/*
 * Describes one past-order tile. Its text, distance, button label, button colour and action are
 * marked non-null, while image URL, price and event metadata are left unannotated.
 */
package in.calteria.home.widgets.repeatordersrevamped.interfaces;

import in.calteria.home.action.HomeScreenAction;
import in.calteria.home.http.BaseCalteriaWidget;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface PastOrderWidgetTileInfo extends BaseCalteriaWidget {
    @NotNull
    String title();

    @NotNull
    String description();

    String imageUrl();

    @NotNull
    String distance();

    /**
     * Price carries no non-null annotation, unlike the tile's other display text.
     */
    String price();

    @NotNull
    String buttonText();

    @NotNull
    String buttonColor();

    @NotNull
    HomeScreenAction action();

    Map<String, String> eventMeta();
}
