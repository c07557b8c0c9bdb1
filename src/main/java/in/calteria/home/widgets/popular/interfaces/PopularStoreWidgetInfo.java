/*
 * Describes a popular-stores widget: non-null header text, icon and background colour, plus a
 * non-null list of store items that are each widgets themselves.
 */
package in.calteria.home.widgets.popular.interfaces;

import in.calteria.home.http.BaseCalteriaWidget;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PopularStoreWidgetInfo extends BaseCalteriaWidget {
    @NotNull
    String title();
    @NotNull
    String icon();
    @NotNull
    String subtitle();
    @NotNull
    List<PopularStoreWidgetItemInfo> items();
    @NotNull
    String bgColor();

}
