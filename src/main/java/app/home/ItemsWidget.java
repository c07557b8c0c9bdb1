/*
 * A widget that shows product items in a set number of rows.
 */
package app.home;

import com.calteria.pojo.sku.ProductItem;
import in.calteria.home.http.BaseCalteriaWidget;

import java.util.List;

public interface ItemsWidget extends BaseCalteriaWidget {
    public abstract int rowCount();

    public abstract String title();

    public abstract List<ProductItem> items();
}
