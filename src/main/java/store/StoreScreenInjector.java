/*
 * Contract for supplying dependencies to the store listing fragment, the SKU search and SKU store
 * activities, and the category listing fragment.
 */
package store;

import com.calteria.store.SkuSearchActivity;
import com.calteria.store.SkuStoreActivity;

import listing.ListingFragment;
import listing.SkuListingFragment;

public interface StoreScreenInjector {
    void injectStoreScreen(ListingFragment instance);
    void injectSkuSearch(SkuSearchActivity instance);
    void injectSkuStore(SkuStoreActivity instance);

    void injectStoreCategory(SkuListingFragment instance);
}
