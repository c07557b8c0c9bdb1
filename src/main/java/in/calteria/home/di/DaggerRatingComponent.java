/*
 * Builds the component that fills a RatingActivity's rating API and order local data source. A
 * caller gets a Builder from builder(), supplies a RatingModule and an AppSubComponent (an
 * OrdersLocalDSModule is optional), and then calls build(). On each inject call, the resulting
 * RatingComponentImpl constructs a RatingApi from the AppSubComponent's OkHttpClient and converter
 * factory through the rating module factory. It then obtains an OrderLocalDS from the orders
 * module and writes both values into the activity. The component's fields hold only modules, so no
 * provided value is kept between inject calls.
 */
package in.calteria.home.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.home.RatingActivity;
import in.calteria.home.RatingActivity_MembersInjector;
import in.calteria.home.http.RatingApi;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.revampedorderlisting.di.OrderListingModule;
import in.calteria.revampedorderlisting.di.OrdersLocalDSModule;
import in.calteria.revampedorderlisting.di.OrdersLocalDSModule_ProvideOrderLocalDSFactory;
import in.calteria.revampedorderlisting.di.RunnerModule;

import app.widgets.di.ComponentsModule;

import retrofit2.Converter;

public final class DaggerRatingComponent {

    public static final class Builder {
        private AppSubComponent appSubComponent;
        private OrdersLocalDSModule ordersLocalDSModule;
        private RatingModule ratingModule;

        /**
         * This setter and the next two only null-check their module and then discard it. Nothing
         * in the built component reads them, so passing one has no effect except throwing on null.
         */
        @Deprecated
        public Builder componentsModule(ComponentsModule componentsModule) {
            Preconditions.checkNotNull(componentsModule);
            return this;
        }

        @Deprecated
        public Builder orderListingModule(OrderListingModule orderListingModule) {
            Preconditions.checkNotNull(orderListingModule);
            return this;
        }

        @Deprecated
        public Builder runnerModule(RunnerModule runnerModule) {
            Preconditions.checkNotNull(runnerModule);
            return this;
        }

        public Builder appSubComponent(AppSubComponent appSubComponent) {
            this.appSubComponent = (AppSubComponent) Preconditions.checkNotNull(appSubComponent);
            return this;
        }

        public Builder ratingModule(RatingModule ratingModule) {
            this.ratingModule = (RatingModule) Preconditions.checkNotNull(ratingModule);
            return this;
        }

        public Builder ordersLocalDSModule(OrdersLocalDSModule ordersLocalDSModule) {
            this.ordersLocalDSModule = (OrdersLocalDSModule) Preconditions.checkNotNull(ordersLocalDSModule);
            return this;
        }

        /**
         * A missing ratingModule or appSubComponent makes build throw. ordersLocalDSModule
         * defaults to a new instance, so it can be skipped. The setters can be called in any
         * order, and a later call replaces an earlier value.
         */
        public RatingComponent build() {
            Preconditions.checkBuilderRequirement(this.ratingModule, RatingModule.class);
            if (this.ordersLocalDSModule == null) {
                this.ordersLocalDSModule = new OrdersLocalDSModule();
            }
            Preconditions.checkBuilderRequirement(this.appSubComponent, AppSubComponent.class);
            return new RatingComponentImpl(this.ratingModule, this.ordersLocalDSModule, this.appSubComponent);
        }

        private Builder() {
        }
    }

    public static final class RatingComponentImpl implements RatingComponent {
        private final AppSubComponent appSubComponent;
        private final OrdersLocalDSModule ordersLocalDSModule;
        private final RatingComponentImpl ratingComponentImpl;
        private final RatingModule ratingModule;

        /**
         * Fills the API first and then the local data source, obtaining each anew for this
         * activity, and returns the same activity.
         */
        @CanIgnoreReturnValue
        private RatingActivity injectRatingActivity(RatingActivity ratingActivity) {
            RatingActivity_MembersInjector.injectOrderRatingApi(ratingActivity, ratingApi());
            RatingActivity_MembersInjector.injectOrderLocalDS(ratingActivity, OrdersLocalDSModule_ProvideOrderLocalDSFactory.provideOrderLocalDS(this.ordersLocalDSModule));
            return ratingActivity;
        }

        private RatingComponentImpl(RatingModule ratingModule, OrdersLocalDSModule ordersLocalDSModule, AppSubComponent appSubComponent) {
            this.ratingComponentImpl = this;
            this.ratingModule = ratingModule;
            this.appSubComponent = appSubComponent;
            this.ordersLocalDSModule = ordersLocalDSModule;
        }

        /**
         * Builds a RatingApi on every call from the AppSubComponent's current client and converter
         * factory. A null from either getter throws here and never reaches the module.
         */
        private RatingApi ratingApi() {
            return RatingModule_RatingApiFactory.ratingApi(this.ratingModule, (OkHttpClient) Preconditions.checkNotNullFromComponent(this.appSubComponent.okHttpClient()), (Converter.Factory) Preconditions.checkNotNullFromComponent(this.appSubComponent.converterFactory()));
        }

        @Override // in.calteria.home.di.RatingComponent
        public void inject(RatingActivity ratingActivity) {
            injectRatingActivity(ratingActivity);
        }
    }

    private DaggerRatingComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }
}
