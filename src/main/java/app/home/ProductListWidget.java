/*
 * Accessors for a product list widget: items, texts, layout and content flags, an action button,
 * lazy loading, refresh and event metadata.
 */
package app.home;

import com.calteria.pojo.sku.ProductItem;

import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.LazyLoading;
import in.calteria.store.data.ActionButton;

import java.util.List;
import java.util.Map;

public interface ProductListWidget extends BaseCalteriaWidget {

    List<ProductItem> items();

    String title();

    String subtitle();

    String widgetName();

    String widgetId();

    /**
     * Returns a String rather than a boolean, so callers must read the text themselves.
     */
    String isHorizontalOrientation();

    boolean containsItemImage();

    boolean containsVariant();

    boolean containsDiscountItems();

    int numberOfRows();

    ActionButton actionButton();

    boolean needToLazyLoad();

    LazyLoading getLazyLoadData();

    boolean refreshProductItems();

    String getScrollType();

    public abstract Map<String, String> eventMeta();

    public abstract static class DefaultImpls {
        /**
         * Always returns null, and ErrorWidget's default subtag uses it.
         */
        public static String defaultFallbackString(ProductListWidget $this) {
            return null;
        }
    }
}
