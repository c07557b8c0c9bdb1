/*
 * Describes a home-screen widget built around a non-null ProductItem, with a separator flag and a
 * widget type string. Two type strings are published twice, as interface constants and on the
 * Companion singleton, with identical values, so either reference gives the same text.
 * DefaultImpls forwards each default method straight to HomeScreenWidget.DefaultImpls.
 */
package in.calteria.home.http;

import com.calteria.pojo.sku.ProductItem;

import org.jetbrains.annotations.NotNull;

public interface ProductItemOrSkuWidget extends HomeScreenWidget {
    /**
     * Reuses the single instance created inside the Companion class.
     */
    @NotNull
    public static final Companion Companion = ProductItemOrSkuWidget.Companion.$$INSTANCE;
    /**
     * These values are duplicated in Companion; changing one copy without the other makes the two
     * references disagree.
     */
    @NotNull
    public static final String LIST_SKU_WIDGET = "LIST_SKU_ITEM";
    @NotNull
    public static final String PRODUCT_ITEM = "CALTERIA_SKU_LIST_ITEM";

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();
        @NotNull
        public static final String LIST_SKU_WIDGET = "LIST_SKU_ITEM";
        @NotNull
        public static final String PRODUCT_ITEM = "CALTERIA_SKU_LIST_ITEM";

        /**
         * The private constructor leaves $$INSTANCE as the only Companion.
         */
        private Companion() {
        }
    }

    public static final class DefaultImpls {
        public static boolean enabled(@NotNull ProductItemOrSkuWidget productItemOrSkuWidget) {
            return HomeScreenWidget.DefaultImpls.enabled(productItemOrSkuWidget);
        }

        public static void equals(@NotNull ProductItemOrSkuWidget productItemOrSkuWidget) {
            HomeScreenWidget.DefaultImpls.equals(productItemOrSkuWidget);
        }

        public static boolean getEnabled(@NotNull ProductItemOrSkuWidget productItemOrSkuWidget) {
            return HomeScreenWidget.DefaultImpls.getEnabled(productItemOrSkuWidget);
        }

        public static String getId(@NotNull ProductItemOrSkuWidget productItemOrSkuWidget) {
            return HomeScreenWidget.DefaultImpls.getId(productItemOrSkuWidget);
        }

        @NotNull
        public static String hashKey(@NotNull ProductItemOrSkuWidget productItemOrSkuWidget) {
            return HomeScreenWidget.DefaultImpls.hashKey(productItemOrSkuWidget);
        }

        @NotNull
        public static ComponentType type(@NotNull ProductItemOrSkuWidget productItemOrSkuWidget) {
            return HomeScreenWidget.DefaultImpls.type(productItemOrSkuWidget);
        }
    }

    boolean getIfSeparatorIsEnabled();

    @NotNull
    ProductItem getProduct();

    /**
     * Redeclared here without a body, so a Java implementer has to provide it.
     */
    @Override // in.calteria.home.http.HomeScreenWidget, in.calteria.home.http.BaseCalteriaWidget, json.adapters.WidgetModel
    String getViewTypeForBaseAdapter();

    @NotNull
    String widgetType();
}
