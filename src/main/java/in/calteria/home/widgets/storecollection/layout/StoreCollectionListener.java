/*
 * Callback contract for a store collection that reports the position reached on scroll and the
 * tapped item together with its position.
 */
package in.calteria.home.widgets.storecollection.layout;

import in.calteria.home.http.StoreWidgetItem;

import org.jetbrains.annotations.NotNull;

public interface StoreCollectionListener {
    void onScrolled(int position);

    void onItemClick(@NotNull StoreWidgetItem storeWidgetItem, int position);
}
