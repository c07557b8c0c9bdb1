/*
 * Writes a RatingActivity's rating API and order local data source fields. The instance path,
 * injectMembers, takes one value from each stored provider and passes it to the static setters,
 * which assign the fields directly. The static setters can also be called on their own without
 * providers, and DaggerRatingComponent does exactly that.
 */
package in.calteria.home;

import dagger.MembersInjector;

import in.calteria.home.http.RatingApi;
import in.calteria.revampedorderlisting.data.local.OrderLocalDS;

import javax.inject.Provider;

public final class RatingActivity_MembersInjector implements MembersInjector<RatingActivity> {
    private final Provider<OrderLocalDS> orderLocalDSProvider;
    private final Provider<RatingApi> orderRatingApiProvider;

    /**
     * The argument order is the API provider first and then the local data source provider, which
     * is the reverse of the field order.
     */
    public RatingActivity_MembersInjector(Provider<RatingApi> provider, Provider<OrderLocalDS> provider2) {
        this.orderRatingApiProvider = provider;
        this.orderLocalDSProvider = provider2;
    }

    /**
     * Sets the API before the local data source, and calls get() on each provider again on every
     * invocation.
     */
    @Override // dagger.MembersInjector
    public void injectMembers(RatingActivity ratingActivity) {
        injectOrderRatingApi(ratingActivity, this.orderRatingApiProvider.get());
        injectOrderLocalDS(ratingActivity, this.orderLocalDSProvider.get());
    }

    public static MembersInjector<RatingActivity> create(Provider<RatingApi> provider, Provider<OrderLocalDS> provider2) {
        return new RatingActivity_MembersInjector(provider, provider2);
    }

    public static void injectOrderRatingApi(RatingActivity ratingActivity, RatingApi ratingApi) {
        ratingActivity.orderRatingApi = ratingApi;
    }

    public static void injectOrderLocalDS(RatingActivity ratingActivity, OrderLocalDS orderLocalDS) {
        ratingActivity.orderLocalDS = orderLocalDS;
    }
}
