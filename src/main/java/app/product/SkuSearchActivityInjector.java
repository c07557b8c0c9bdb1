/*
 * Static member-injection helpers, each writing one dependency straight into a SkuSearchActivity
 * field: the global cart database wrapper, the product item repository and the SKU API. They only
 * assign, with no checks, so they can be called in any order.
 */
package app.product;

import com.calteria.store.SkuSearchActivity;
import com.calteria.store.http.StoreScreenSKUAPI;

import in.calteria.globalCart.GlobalCartDatabaseWrapper;

import app.product2.ProductItemRepository;

import dagger.MembersInjector;

public abstract class SkuSearchActivityInjector implements MembersInjector {
    public static void injectGlobalCartDatabase(SkuSearchActivity instance, GlobalCartDatabaseWrapper globalCartDatabase) {
        instance.globalCartDatabaseWrapper = globalCartDatabase;
    }

    /**
     * The parameter named searchService is stored in the productItemsRepo field.
     */
    public static void injectSearchService(SkuSearchActivity instance, ProductItemRepository searchService) {
        instance.productItemsRepo = searchService;
    }

    public static void injectStoreScreenSkuApi(SkuSearchActivity instance, StoreScreenSKUAPI storeScreenSkuApi) {
        instance.storeScreenSkuApi = storeScreenSkuApi;
    }
}
