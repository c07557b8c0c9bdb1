/*
 * Static member-injection helpers, each writing one dependency straight into a SkuStoreActivity
 * field: the global cart database wrapper, the product item repository, the messenger API, the SKU
 * API and the UDF pop-up layout manager. None of them checks its argument or depends on another
 * having run first, so they can be called in any order.
 */
package app.product;

import com.calteria.store.SkuStoreActivity;
import com.calteria.store.http.StoreScreenMessengerAPI;
import com.calteria.store.http.StoreScreenSKUAPI;

import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import app.product2.ProductItemRepository;

import dagger.MembersInjector;

public abstract class SkuStoreActivityInjector implements MembersInjector {
    public static void injectGlobalCartDatabase(SkuStoreActivity instance, GlobalCartDatabaseWrapper globalCartDatabase) {
        instance.globalCartDatabaseWrapper = globalCartDatabase;
    }

    /**
     * The parameter named searchService is stored in the productItemsRepo field, not in a field
     * named after search.
     */
    public static void injectSearchService(SkuStoreActivity instance, ProductItemRepository searchService) {
        instance.productItemsRepo = searchService;
    }

    public static void injectMessengerApi(SkuStoreActivity instance, StoreScreenMessengerAPI messengerApi) {
        instance.storeScreenMessengerApi = messengerApi;
    }

    public static void injectStoreScreenSkuApi(SkuStoreActivity instance, StoreScreenSKUAPI storeScreenSkuApi) {
        instance.storeScreenSkuApi = storeScreenSkuApi;
    }

    public static void injectUdfLayoutManager(SkuStoreActivity instance, RevampedUDFPopUpLayoutManager udfLayoutManager) {
        instance.udfPopUpLayoutManager = udfLayoutManager;
    }
}
