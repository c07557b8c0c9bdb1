/*
 * A product-list widget that also carries a header, tags and error text.
 */
package app.home;

import in.calteria.home.http.StoreHeader;
import in.calteria.home.http.TextDetails;

public interface ErrorWidget extends ProductListWidget {

    public abstract StoreHeader headerData();

    public abstract String tag();

    public abstract TextDetails errorText();

    public abstract String subtag();

    public abstract static class DefaultImpls {
        /**
         * ProductListWidget's fallback returns null, so the default subtag is null.
         */
        public static String defaultSubtag(ErrorWidget $this) {
            return ProductListWidget.DefaultImpls.defaultFallbackString($this);
        }
    }
}
