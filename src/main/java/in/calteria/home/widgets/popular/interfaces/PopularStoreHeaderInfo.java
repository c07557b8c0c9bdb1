/*
 * Describes the header of a popular-stores section as three non-null strings, on top of the shared
 * widget contract.
 */
package in.calteria.home.widgets.popular.interfaces;

import in.calteria.home.http.BaseCalteriaWidget;

import org.jetbrains.annotations.NotNull;

public interface PopularStoreHeaderInfo extends BaseCalteriaWidget {
    @NotNull
    String title();
    @NotNull
    String icon();
    @NotNull
    String subtitle();
}
