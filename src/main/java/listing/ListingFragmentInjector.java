/*
 * Sets ListingFragment's dependencies from outside through static methods that each write one
 * field, so they can run in any order and a later call replaces an earlier value.
 */
package listing;

import com.calteria.store.http.StoreScreenSKUAPI;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import app.product2.ProductItemRepository;

import dagger.MembersInjector;

/**
 * Static setters that assign each dependency straight onto a ListingFragment field, so those fields
 * must stay public.
 */
public abstract class ListingFragmentInjector implements MembersInjector {
    /**
     * No null check is made, so a null argument is stored as given.
     */
    public static void injectActionPerformer(ListingFragment instance, ActionPerformer actionPerformer) {
        instance.actionPerformer = actionPerformer;
    }

    public static void injectProductItemsRepo(ListingFragment instance, ProductItemRepository productItemsRepo) {
        instance.productItemsRepo = productItemsRepo;
    }

    public static void injectStoreScreenSkuApi(ListingFragment instance, StoreScreenSKUAPI storeScreenSkuApi) {
        instance.storeScreenSkuApi = storeScreenSkuApi;
    }

    /**
     * Stores the given manager itself, not a copy, so the fragment and the caller share one
     * instance.
     */
    public static void injectUdfPopUpLayoutManager(ListingFragment instance, RevampedUDFPopUpLayoutManager udfPopUpLayoutManager) {
        instance.udfPopUpLayoutManager = udfPopUpLayoutManager;
    }
}
