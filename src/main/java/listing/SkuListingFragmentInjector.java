package listing;

import app.product2.ProductItemRepository;

import dagger.MembersInjector;

/**
 * Static setter that assigns the repository straight onto the SkuListingFragment field, so that
 * field must stay public.
 */
public abstract class SkuListingFragmentInjector implements MembersInjector {
    public static void injectProductItemsRepo(SkuListingFragment instance, ProductItemRepository productItemsRepo) {
        instance.productItemsRepo = productItemsRepo;
    }
}
