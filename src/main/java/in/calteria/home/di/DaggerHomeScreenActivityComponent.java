/*
 * Builds the object graph for the home screen: the Builder collects three modules, the constructor
 * wires a chain of providers, and each inject overload sets values from those providers on an
 * existing activity, fragment, dialog or widget view. Every provider field is wrapped by
 * DoubleCheck, so within one component instance each dependency is created on its first get and
 * then reused. A second component instance gets its own copies. The client and converter factory
 * feed both HTTP API providers, so objects injected by one component share one client and one
 * converter.
 */
package in.calteria.home.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import in.calteria.di.NetworkModule;
import in.calteria.di.NetworkModule_AuthHeaderInterceptorFactory;
import in.calteria.di.NetworkModule_ConverterFactoryFactory;
import in.calteria.di.NetworkModule_ErrorInterceptorFactory;
import in.calteria.di.NetworkModule_FraudDataSupplierFactory;
import in.calteria.di.NetworkModule_MoshiFactory;
import in.calteria.di.NetworkModule_OkHttpClientFactory;
import in.calteria.di.NetworkModule_OkHttpLoggingInterceptorFactory;
import in.calteria.dunzocashpage.widgets.offers.OfferWidgetLayout;
import in.calteria.dunzocashpage.widgets.offers.OfferWidgetLayout_MembersInjector;
import in.calteria.home.HomeScreenActivity;
import in.calteria.home.HomeScreenActivity_MembersInjector;
import in.calteria.home.HomeScreenFragment;
import in.calteria.home.HomeScreenFragment_MembersInjector;
import in.calteria.home.action.ActionDispatcher;
import in.calteria.home.action.executor.http.PillionTaskCheckApi;
import in.calteria.home.http.HomeScreenApi;
import in.calteria.home.widgets.advertisement.AdvertisementRightIconWidgetLayout;
import in.calteria.home.widgets.advertisement.AdvertisementRightIconWidgetLayout_MembersInjector;
import in.calteria.home.widgets.advertisement.AdvertisementWidgetLayout;
import in.calteria.home.widgets.advertisement.AdvertisementWidgetLayout_MembersInjector;
import in.calteria.home.widgets.advertisementbanner.AdvertisementBannerWidgetLayout;
import in.calteria.home.widgets.advertisementbanner.AdvertisementBannerWidgetLayout_MembersInjector;
import in.calteria.home.widgets.banner.BannerWidgetLayout;
import in.calteria.home.widgets.banner.BannerWidgetLayout_MembersInjector;
import in.calteria.home.widgets.grid.Grid4ColumnsWidgetLayout;
import in.calteria.home.widgets.grid.Grid4ColumnsWidgetLayout_MembersInjector;
import in.calteria.home.widgets.grid.GridWidgetLayout;
import in.calteria.home.widgets.grid.GridWidgetLayout_MembersInjector;
import in.calteria.home.widgets.grid.MoreCategoriesBottomSheetDialog;
import in.calteria.home.widgets.grid.MoreCategoriesBottomSheetDialog_MembersInjector;
import in.calteria.home.widgets.popular.PopularWidgetLayout;
import in.calteria.home.widgets.popular.PopularWidgetLayout_MembersInjector;
import in.calteria.home.widgets.repeatorders.PastOrdersWidgetLayout;
import in.calteria.home.widgets.repeatorders.PastOrdersWidgetLayout_MembersInjector;
import in.calteria.home.widgets.squarecarousel.NotSoSquareCarouselWidgetLayout;
import in.calteria.home.widgets.squarecarousel.NotSoSquareCarouselWidgetLayout_MembersInjector;
import in.calteria.home.widgets.tracking.TrackingWidgetLayout;
import in.calteria.home.widgets.tracking.TrackingWidgetLayout_MembersInjector;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Holds one provider per dependency. Only initialize assigns these fields, so they are all set
 * once the private constructor returns, and instances come only from builder().build().
 */
public final class DaggerHomeScreenActivityComponent implements HomeScreenActivityComponent {
  private Provider<ActionDispatcher> actionDispatcherProvider;

  private Provider<Interceptor> authHeaderInterceptorProvider;

  private Provider<Interceptor> errorInterceptorProvider;

  private Provider<HttpLoggingInterceptor> okHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Converter.Factory> converterFactoryProvider;

  private Provider<PillionTaskCheckApi> pillionTaskCheckApiProvider;

  private Provider<HomeScreenApi> homeScreenApiProvider;

  /**
   * Private so that construction goes through Builder.build, which has already checked that all
   * three modules are present before initialize reads them.
   */
  private DaggerHomeScreenActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: the two API providers capture okHttpClientProvider and
   * converterFactoryProvider when they are created, so those fields must be set first. Moving the
   * API lines above them would pass null providers into the factories, and the PillionTaskCheckApi
   * factory would then throw NullPointerException on its first get.
   */
  private void initialize(final Builder builder) {

    // The module's actionDispatcher() returns a new object on each call. DoubleCheck turns that
    // into one dispatcher per component, so every view injected through this component shares the
    // same dispatcher.
    this.actionDispatcherProvider = DoubleCheck.provider(HomeScreenActivityModule_ActionDispatcherFactory.create(builder.homeScreenActivityModule));

    this.authHeaderInterceptorProvider  = DoubleCheck.provider(NetworkModule_AuthHeaderInterceptorFactory.create(builder.networkModule));

    this.errorInterceptorProvider  = DoubleCheck.provider(NetworkModule_ErrorInterceptorFactory.create(builder.networkModule));

    this.okHttpLoggingInterceptorProvider  = DoubleCheck.provider(NetworkModule_OkHttpLoggingInterceptorFactory.create(builder.networkModule));

    // The module hands out the app's shared client, built once, on first use.
    this.okHttpClientProvider  = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(builder.networkModule));

    // The Moshi and fraud-data factories nested here are not wrapped in DoubleCheck. In this
    // component they are reached only through the converter factory, whose outer DoubleCheck keeps
    // the resulting converter to one per component after its first successful get.
    this.converterFactoryProvider  = DoubleCheck.provider(NetworkModule_ConverterFactoryFactory.create(builder.networkModule, NetworkModule_MoshiFactory.create(builder.networkModule, NetworkModule_FraudDataSupplierFactory.create(builder.networkModule))));

    // Receives the same cached client and converter as the PillionTaskCheckApi provider below, so
    // both APIs share them.
    this.homeScreenApiProvider  = DoubleCheck.provider(HomeScreenFragmentModule_HomeScreenApiFactory.create(builder.homeScreenFragmentModule, okHttpClientProvider, converterFactoryProvider));

    // Nothing is built here. The module's Retrofit setup, including base URL checking, runs on the
    // first get, which in this component happens only while injecting HomeScreenActivity.
    this.pillionTaskCheckApiProvider  = DoubleCheck.provider(HomeScreenActivityModule_PillionTaskCheckApiFactory.create(builder.homeScreenActivityModule, okHttpClientProvider, converterFactoryProvider));
  }

  /**
   * The overload is chosen from the argument's declared type at compile time, not from its runtime
   * class. Each public inject delegates to a private helper that sets fields on the given instance
   * in place.
   */
  @Override
  public void inject(AdvertisementWidgetLayout widgetView) {
    injectAdvertisementWidgetLayout(widgetView);
  }

  @Override
  public void inject(BannerWidgetLayout widgetView) {
    injectBannerWidgetLayout(widgetView);
  }

  @Override
  public void inject(GridWidgetLayout widgetView) {
    injectGridWidgetLayout(widgetView);
  }

  @Override
  public void inject(Grid4ColumnsWidgetLayout widgetView) {
    injectGrid4ColumnsWidgetLayout(widgetView);
  }

  /**
   * The only widget overload whose helper also supplies HomeScreenApi, so injecting this view can
   * be what first creates the client, converter and API.
   */
  @Override
  public void inject(NotSoSquareCarouselWidgetLayout widgetView) {
    injectNotSoSquareCarouselWidgetLayout(widgetView);
  }

  @Override
  public void inject(TrackingWidgetLayout widgetView) {
    injectTrackingWidgetLayout(widgetView);
  }

  @Override
  public void inject(PopularWidgetLayout widgetView) {
    injectPopularWidgetLayout(widgetView);
  }

  @Override
  public void inject(AdvertisementRightIconWidgetLayout widgetView) {
    injectAdvertisementRightIconWidgetLayout(widgetView);
  }

  @Override
  public void inject(PastOrdersWidgetLayout widgetView) {
    injectPastOrdersWidgetLayout(widgetView);
  }

  @Override
  public void inject(AdvertisementBannerWidgetLayout widgetView) {
    injectAdvertisementBannerWidgetLayout(widgetView);
  }

  @Override
  public void inject(MoreCategoriesBottomSheetDialog widgetView) {
    injectMoreCategoriesBottomSheetDialog(widgetView);
  }

  /**
   * The activity receives three values, more than any other target here.
   */
  @Override
  public void inject(HomeScreenActivity activity) {
    injectHomeScreenActivity(activity);
  }

  /**
   * The fragment gets the same HomeScreenApi object as the activity and carousel injected through
   * this component. A DaggerHomeScreenFragmentComponent would supply its own separate instance.
   */
  @Override
  public void inject(HomeScreenFragment homeScreenFragment) {
    injectHomeScreenFragment(homeScreenFragment);
  }

  @Override
  public void inject(OfferWidgetLayout offerWidgetLayout) {
    injectOfferWidgetLayout(offerWidgetLayout);
  }

  /**
   * get is called at injection time, not at build time, so the dispatcher is created during the
   * first injection that needs it.
   */
  private AdvertisementWidgetLayout injectAdvertisementWidgetLayout(AdvertisementWidgetLayout instance) {
    AdvertisementWidgetLayout_MembersInjector.injectActionDispatcher(instance, actionDispatcherProvider.get());
    return instance;
  }

  private BannerWidgetLayout injectBannerWidgetLayout(BannerWidgetLayout instance) {
    BannerWidgetLayout_MembersInjector.injectActionDispatcher(instance, actionDispatcherProvider.get());
    return instance;
  }

  private GridWidgetLayout injectGridWidgetLayout(GridWidgetLayout instance) {
    GridWidgetLayout_MembersInjector.injectActionDispatcher(instance, actionDispatcherProvider.get());
    return instance;
  }

  private Grid4ColumnsWidgetLayout injectGrid4ColumnsWidgetLayout(Grid4ColumnsWidgetLayout instance) {
    Grid4ColumnsWidgetLayout_MembersInjector.injectActionDispatcher(instance, actionDispatcherProvider.get());
    return instance;
  }

  /**
   * Two fields are set. The second get may build the client, converter and HomeScreenApi if no
   * earlier injection has done so.
   */
  private NotSoSquareCarouselWidgetLayout injectNotSoSquareCarouselWidgetLayout(NotSoSquareCarouselWidgetLayout instance) {
    NotSoSquareCarouselWidgetLayout_MembersInjector.injectActionDispatcher(instance, actionDispatcherProvider.get());
    NotSoSquareCarouselWidgetLayout_MembersInjector.injectHomeScreenApi(instance, homeScreenApiProvider.get());
    return instance;
  }

  private TrackingWidgetLayout injectTrackingWidgetLayout(TrackingWidgetLayout instance) {
    TrackingWidgetLayout_MembersInjector.injectActionDispatcher(instance, actionDispatcherProvider.get());
    return instance;
  }

  private PopularWidgetLayout injectPopularWidgetLayout(PopularWidgetLayout instance) {
    PopularWidgetLayout_MembersInjector.injectActionDispatcher(instance, actionDispatcherProvider.get());
    return instance;
  }

  private AdvertisementRightIconWidgetLayout injectAdvertisementRightIconWidgetLayout(AdvertisementRightIconWidgetLayout instance) {
    AdvertisementRightIconWidgetLayout_MembersInjector.injectActionDispatcher(instance, actionDispatcherProvider.get());
    return instance;
  }

  private PastOrdersWidgetLayout injectPastOrdersWidgetLayout(PastOrdersWidgetLayout instance) {
    PastOrdersWidgetLayout_MembersInjector.injectActionDispatcher(instance, actionDispatcherProvider.get());
    return instance;
  }

  private AdvertisementBannerWidgetLayout injectAdvertisementBannerWidgetLayout(AdvertisementBannerWidgetLayout instance) {
    AdvertisementBannerWidgetLayout_MembersInjector.injectActionDispatcher(instance, actionDispatcherProvider.get());
    return instance;
  }

  private MoreCategoriesBottomSheetDialog injectMoreCategoriesBottomSheetDialog(MoreCategoriesBottomSheetDialog instance) {
    MoreCategoriesBottomSheetDialog_MembersInjector.injectActionDispatcher(instance, actionDispatcherProvider.get());
    return instance;
  }

  /**
   * The first get of homeScreenApiProvider creates the shared client and converter if no earlier
   * injection has done so. The pillion API line then reuses those cached objects, so the
   * activity's two APIs go through one client.
   */
  private HomeScreenActivity injectHomeScreenActivity(HomeScreenActivity instance) {
    HomeScreenActivity_MembersInjector.injectHomeScreenApi(instance, homeScreenApiProvider.get());
    HomeScreenActivity_MembersInjector.injectActionDispatcher(instance, actionDispatcherProvider.get());
    HomeScreenActivity_MembersInjector.injectPillionTaskCheckApi(instance, pillionTaskCheckApiProvider.get());
    return instance;
  }

  private HomeScreenFragment injectHomeScreenFragment(HomeScreenFragment instance) {
    HomeScreenFragment_MembersInjector.injectHomeScreenApi(instance, homeScreenApiProvider.get());
    return instance;
  }

  /**
   * A target from another package that still receives this component's shared dispatcher.
   */
  private OfferWidgetLayout injectOfferWidgetLayout(OfferWidgetLayout instance) {
    OfferWidgetLayout_MembersInjector.injectActionDispatcher(instance, actionDispatcherProvider.get());
    return instance;
  }

  /**
   * Collects modules through chainable setters, which can be called in any order. Calling a setter
   * twice keeps the last value.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private HomeScreenFragmentModule homeScreenFragmentModule;

    private HomeScreenActivityModule homeScreenActivityModule;

    private Builder() {
    }

    /**
     * Checks run in the order activity, fragment, network, so only the first missing module is
     * reported. For example, with nothing set, the message names HomeScreenActivityModule.
     */
    public HomeScreenActivityComponent build() {
      if (homeScreenActivityModule == null) {
        throw new IllegalStateException(HomeScreenActivityModule.class.getCanonicalName() + " must be set");
      }
      if (homeScreenFragmentModule == null) {
        throw new IllegalStateException(HomeScreenFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeScreenActivityComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException at once on null, so a null never gets stored. A
     * module that was never set is caught in build instead.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder homeScreenFragmentModule(
        HomeScreenFragmentModule homeScreenFragmentModule) {
      this.homeScreenFragmentModule = Preconditions.checkNotNull(homeScreenFragmentModule);
      return this;
    }

    public Builder homeScreenActivityModule(
        HomeScreenActivityModule homeScreenActivityModule) {
      this.homeScreenActivityModule = Preconditions.checkNotNull(homeScreenActivityModule);
      return this;
    }
  }
}
