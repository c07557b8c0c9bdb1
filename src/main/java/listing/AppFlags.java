package listing;

import com.calteria.store.http.StoreScreenSKUAPI;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import app.product2.ProductItemRepository;

import dagger.MembersInjector;

/**
 * Static setters that assign each dependency straight onto a ListingFragment field, so those fields
 * must stay public: a the action performer, b the product repository, c the SKU API and d the UDF
 * pop-up layout manager.
 */
public abstract class AppFlags implements MembersInjector {
    public static void a(ListingFragment instance, ActionPerformer actionPerformer) {
        instance.actionPerformer = actionPerformer;
    }

    public static void b(ListingFragment instance, ProductItemRepository productItemsRepo) {
        instance.productItemsRepo = productItemsRepo;
    }

    public static void c(ListingFragment instance, StoreScreenSKUAPI storeScreenSkuApi) {
        instance.storeScreenSkuApi = storeScreenSkuApi;
    }

    public static void d(ListingFragment instance, RevampedUDFPopUpLayoutManager udfPopUpLayoutManager) {
        instance.udfPopUpLayoutManager = udfPopUpLayoutManager;
    }
}
