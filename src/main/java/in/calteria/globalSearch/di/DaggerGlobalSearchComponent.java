/*
 * Dagger wiring for the global search screen. A Builder collects the modules, rejects missing
 * required ones and creates default instances of the optional ones before building
 * GlobalSearchComponentImpl. initialize then chains providers: app HTTP client and converter into
 * GlobalSearchApi; a second HTTP stack with Moshi and a logger into SearchRecommendationApi and
 * its use case; both feeding a single SearchRepository, which also backs the view model. The
 * inject methods copy these objects into the two fragments.
 */
package in.calteria.globalSearch.di;

import androidx.lifecycle.ViewModel;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import logging.LogInterface;
import logging.LoggerProvider;

import okhttp3.OkHttpClient;

import in.calteria.di.ActionPerformerModule;
import in.calteria.di.ActionPerformerModule_ActionPerformerFactory;
import in.calteria.di.CoroutinesModule;
import in.calteria.di.CoroutinesModule_ProvideCoroutineScopeIOFactory;
import in.calteria.di.MoshiConverterModule;
import in.calteria.di.MoshiConverterModule_ProvideMoshiConverterFactoryFactory;
import in.calteria.di.NetworkResponseAdapterModule;
import in.calteria.di.NetworkResponseAdapterModule_GetCalteriaLoggerFactory;
import in.calteria.di.NetworkResponseAdapterModule_GetPostLogsToRemoteInterfaceFactory;
import in.calteria.di.PublicApiHttpClientModule;
import in.calteria.di.PublicApiHttpClientModule_GetHttpClientWithNoAuthenticatorFactory;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.globalSearch.RevampedGlobalSearchFragment;
import in.calteria.globalSearch.RevampedGlobalSearchFragment_MembersInjector;
import in.calteria.globalSearch.api.GlobalSearchApi;
import in.calteria.globalSearch.api.SearchRecommendationApi;
import in.calteria.globalSearch.fragments.ItemsListFragment;
import in.calteria.globalSearch.fragments.ItemsListFragment_MembersInjector;
import in.calteria.globalSearch.repo.SearchRecommendationUseCase;
import in.calteria.globalSearch.repo.SearchRecommendationUseCase_Factory;
import in.calteria.globalSearch.repo.SearchRepository;
import in.calteria.globalSearch.viewModel.GlobalSearchViewModel;
import in.calteria.globalSearch.viewModel.GlobalSearchViewModel_Factory;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Converter;
import retrofit2.converter.moshi.MoshiConverterFactory;

import app.product2.SearchHistoryRepository;

/**
 * Not instantiable; builder() is the only entry point.
 */
public final class DaggerGlobalSearchComponent {
  private DaggerGlobalSearchComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter stores one module and returns the builder for chaining.
   */
  public static final class Builder {
    private GlobalSearchModule globalSearchModule;

    private CoroutinesModule coroutinesModule;

    private GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule;

    private ActionPerformerModule actionPerformerModule;

    private SearchRecommendationModule searchRecommendationModule;

    private NetworkResponseAdapterModule networkResponseAdapterModule;

    private PublicApiHttpClientModule publicApiHttpClientModule;

    private MoshiConverterModule moshiConverterModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    /**
     * Dagger's Preconditions.checkNotNull throws a NullPointerException when given null, so a
     * module can be left unset but never set to null.
     */
    public Builder globalSearchModule(GlobalSearchModule globalSearchModule) {
      this.globalSearchModule = Preconditions.checkNotNull(globalSearchModule);
      return this;
    }

    public Builder coroutinesModule(CoroutinesModule coroutinesModule) {
      this.coroutinesModule = Preconditions.checkNotNull(coroutinesModule);
      return this;
    }

    public Builder globalCartDatabaseWrapperModule(
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule) {
      this.globalCartDatabaseWrapperModule = Preconditions.checkNotNull(globalCartDatabaseWrapperModule);
      return this;
    }

    public Builder actionPerformerModule(ActionPerformerModule actionPerformerModule) {
      this.actionPerformerModule = Preconditions.checkNotNull(actionPerformerModule);
      return this;
    }

    public Builder searchRecommendationModule(
        SearchRecommendationModule searchRecommendationModule) {
      this.searchRecommendationModule = Preconditions.checkNotNull(searchRecommendationModule);
      return this;
    }

    public Builder networkResponseAdapterModule(
        NetworkResponseAdapterModule networkResponseAdapterModule) {
      this.networkResponseAdapterModule = Preconditions.checkNotNull(networkResponseAdapterModule);
      return this;
    }

    public Builder publicApiHttpClientModule(PublicApiHttpClientModule publicApiHttpClientModule) {
      this.publicApiHttpClientModule = Preconditions.checkNotNull(publicApiHttpClientModule);
      return this;
    }

    public Builder moshiConverterModule(MoshiConverterModule moshiConverterModule) {
      this.moshiConverterModule = Preconditions.checkNotNull(moshiConverterModule);
      return this;
    }

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    /**
     * Four modules must be set before build: GlobalSearchModule, GlobalCartDatabaseWrapperModule,
     * ActionPerformerModule and AppSubComponent. checkBuilderRequirement throws an
     * IllegalStateException for any that is still null. The other five are created with their
     * no-argument constructors when missing.
     */
    public GlobalSearchComponent build() {
      Preconditions.checkBuilderRequirement(globalSearchModule, GlobalSearchModule.class);
      if (coroutinesModule == null) {
        this.coroutinesModule = new CoroutinesModule();
      }
      Preconditions.checkBuilderRequirement(globalCartDatabaseWrapperModule, GlobalCartDatabaseWrapperModule.class);
      Preconditions.checkBuilderRequirement(actionPerformerModule, ActionPerformerModule.class);
      if (searchRecommendationModule == null) {
        this.searchRecommendationModule = new SearchRecommendationModule();
      }
      if (networkResponseAdapterModule == null) {
        this.networkResponseAdapterModule = new NetworkResponseAdapterModule();
      }
      if (publicApiHttpClientModule == null) {
        this.publicApiHttpClientModule = new PublicApiHttpClientModule();
      }
      if (moshiConverterModule == null) {
        this.moshiConverterModule = new MoshiConverterModule();
      }
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      // The builder's modules go in once, so every later inject call on the returned component
      // reuses the same provider graph.
      return new GlobalSearchComponentImpl(globalSearchModule, coroutinesModule, globalCartDatabaseWrapperModule, actionPerformerModule, searchRecommendationModule, networkResponseAdapterModule, publicApiHttpClientModule, moshiConverterModule, appSubComponent);
    }
  }

  /**
   * Holds the provider graph for one built component; the memoized providers keep one instance
   * each for the component's lifetime.
   */
  public static final class GlobalSearchComponentImpl implements GlobalSearchComponent {
    private final GlobalSearchComponentImpl globalSearchComponentImpl = this;

    /**
     * Kept as a field because the fragment injector calls the module's method again on every
     * injection instead of caching a result.
     */
    private final ActionPerformerModule actionPerformerModule;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Converter.Factory> converterFactoryProvider;

    private Provider<GlobalSearchApi> provideGlobalSearchApiProvider;

    private Provider<SearchHistoryRepository> providesHistoryItemRepoProvider;

    private Provider<CoroutineScope> provideCoroutineScopeIOProvider;

    private Provider<OkHttpClient.Builder> getHttpClientWithNoAuthenticatorProvider;

    private Provider<MoshiConverterFactory> provideMoshiConverterFactoryProvider;

    private Provider<LoggerProvider> getPostLogsToRemoteInterfaceProvider;

    private Provider<LogInterface> getCalteriaLoggerProvider;

    private Provider<SearchRecommendationApi> getSearchRecommendationApiClientProvider;

    private Provider<SearchRecommendationUseCase> searchRecommendationUseCaseProvider;

    private Provider<SearchRepository> provideGlobalSearchRepositoryProvider;

    private Provider<CalteriaRoomDatabase> getCalteriaRoomDataBaseProvider;

    private Provider<GlobalCartDatabaseWrapper> providesGlobalCartDatabaseWrapperProvider;

    private Provider<GlobalSearchViewModel> globalSearchViewModelProvider;

    private GlobalSearchComponentImpl(GlobalSearchModule globalSearchModule,
        CoroutinesModule coroutinesModule,
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule,
        ActionPerformerModule actionPerformerModuleParam,
        SearchRecommendationModule searchRecommendationModule,
        NetworkResponseAdapterModule networkResponseAdapterModule,
        PublicApiHttpClientModule publicApiHttpClientModule,
        MoshiConverterModule moshiConverterModule, AppSubComponent appSubComponentParam) {
      this.actionPerformerModule = actionPerformerModuleParam;
      initialize(globalSearchModule, coroutinesModule, globalCartDatabaseWrapperModule, actionPerformerModuleParam, searchRecommendationModule, networkResponseAdapterModule, publicApiHttpClientModule, moshiConverterModule, appSubComponentParam);

    }

    /**
     * Built anew for every ItemsListFragment injection, around the same single-entry map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The map has only the GlobalSearchViewModel entry, and the raw Provider cast lets the typed
      // provider fill the Provider<ViewModel> slot.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(GlobalSearchViewModel.class, (Provider) globalSearchViewModelProvider);
    }

    /**
     * Order matters: each create call captures the provider fields current at that moment, so a
     * provider must be assigned before any line that passes it on; for example, the coroutine
     * scope provider has to exist before the repository provider that takes it.
     */
    private void initialize(final GlobalSearchModule globalSearchModule,
        final CoroutinesModule coroutinesModule,
        final GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule,
        final ActionPerformerModule actionPerformerModuleParam,
        final SearchRecommendationModule searchRecommendationModule,
        final NetworkResponseAdapterModule networkResponseAdapterModule,
        final PublicApiHttpClientModule publicApiHttpClientModule,
        final MoshiConverterModule moshiConverterModule, final AppSubComponent appSubComponentParam) {
      // These two read the HTTP client and converter factory from AppSubComponent on each get().
      this.okHttpClientProvider = new OkHttpClientProvider(appSubComponentParam);
      this.converterFactoryProvider = new ConverterFactoryProvider(appSubComponentParam);
      // DoubleCheck.provider memoizes, so the API is built once per component, and the client and
      // converter are fetched only when that first build happens.
      this.provideGlobalSearchApiProvider = DoubleCheck.provider(GlobalSearchModule_ProvideGlobalSearchApiFactory.create(globalSearchModule, okHttpClientProvider, converterFactoryProvider));
      this.providesHistoryItemRepoProvider = DoubleCheck.provider(GlobalSearchModule_ProvidesHistoryItemRepoFactory.create(globalSearchModule));
      // Unlike its neighbours, this provider is not passed through DoubleCheck.provider, and the
      // same goes for the logging, use case, database and view model providers below.
      this.provideCoroutineScopeIOProvider = CoroutinesModule_ProvideCoroutineScopeIOFactory.create(coroutinesModule);
      // The recommendation API uses this separate OkHttpClient.Builder and the Moshi converter,
      // not the AppSubComponent client and converter used for GlobalSearchApi.
      this.getHttpClientWithNoAuthenticatorProvider = DoubleCheck.provider(PublicApiHttpClientModule_GetHttpClientWithNoAuthenticatorFactory.create(publicApiHttpClientModule));
      this.provideMoshiConverterFactoryProvider = DoubleCheck.provider(MoshiConverterModule_ProvideMoshiConverterFactoryFactory.create(moshiConverterModule));
      this.getPostLogsToRemoteInterfaceProvider = NetworkResponseAdapterModule_GetPostLogsToRemoteInterfaceFactory.create(networkResponseAdapterModule);
      // The logger is built from the remote log provider and passed to the recommendation API
      // factory along with the HTTP builder and converter.
      this.getCalteriaLoggerProvider = NetworkResponseAdapterModule_GetCalteriaLoggerFactory.create(networkResponseAdapterModule, getPostLogsToRemoteInterfaceProvider);
      this.getSearchRecommendationApiClientProvider = DoubleCheck.provider(SearchRecommendationModule_GetSearchRecommendationApiClientFactory.create(searchRecommendationModule, getHttpClientWithNoAuthenticatorProvider, provideMoshiConverterFactoryProvider, getCalteriaLoggerProvider));
      // Each get() builds a use case around the one memoized recommendation API.
      this.searchRecommendationUseCaseProvider = SearchRecommendationUseCase_Factory.create(getSearchRecommendationApiClientProvider);
      // The repository combines the search API, history repository, IO coroutine scope and
      // recommendation use case, and being memoized, the fragment and the view model share this
      // one instance.
      this.provideGlobalSearchRepositoryProvider = DoubleCheck.provider(GlobalSearchModule_ProvideGlobalSearchRepositoryFactory.create(globalSearchModule, provideGlobalSearchApiProvider, providesHistoryItemRepoProvider, provideCoroutineScopeIOProvider, searchRecommendationUseCaseProvider));
      this.getCalteriaRoomDataBaseProvider = GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory.create(globalCartDatabaseWrapperModule);
      // The wrapper is memoized, so the room database provider is read only once, when the wrapper
      // is first built.
      this.providesGlobalCartDatabaseWrapperProvider = DoubleCheck.provider(GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory.create(globalCartDatabaseWrapperModule, getCalteriaRoomDataBaseProvider));
      // The view model provider returns a new GlobalSearchViewModel on each get(), all around the
      // shared repository.
      this.globalSearchViewModelProvider = GlobalSearchViewModel_Factory.create(provideGlobalSearchRepositoryProvider);
    }

    @Override
    public void inject(RevampedGlobalSearchFragment revampedGlobalSearchFragment) {
      injectRevampedGlobalSearchFragment(revampedGlobalSearchFragment);
    }

    @Override
    public void inject(ItemsListFragment itemsListFragment) {
      injectItemsListFragment(itemsListFragment);
    }

    @CanIgnoreReturnValue
    private RevampedGlobalSearchFragment injectRevampedGlobalSearchFragment(
        RevampedGlobalSearchFragment instance) {
      // The repository comes from the memoized provider, so repeated injections receive the same
      // instance.
      RevampedGlobalSearchFragment_MembersInjector.injectGlobalSearchRepository(instance, provideGlobalSearchRepositoryProvider.get());
      // A new action performer comes from the module on each injection.
      RevampedGlobalSearchFragment_MembersInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
      RevampedGlobalSearchFragment_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
      // Created directly, so each injected fragment gets its own layout manager.
      RevampedGlobalSearchFragment_MembersInjector.injectUdfPopupLayoutManager(instance, new RevampedUDFPopUpLayoutManager());
      return instance;
    }

    @CanIgnoreReturnValue
    private ItemsListFragment injectItemsListFragment(ItemsListFragment instance) {
      // This fragment receives only the view model factory; it reaches the repository through the
      // view model.
      ItemsListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Adapts AppSubComponent's client accessor to a Provider so it can feed the Dagger factories.
     */
    public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      private final AppSubComponent appSubComponent;

      public OkHttpClientProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public OkHttpClient get() {
        // checkNotNullFromComponent throws a NullPointerException if the app component returns
        // null, so the failure shows up here rather than inside Retrofit.
        return Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient());
      }
    }

    /**
     * Same adapter pattern for the app's Retrofit converter factory, also failing on null.
     */
    public static final class ConverterFactoryProvider implements Provider<Converter.Factory> {
      private final AppSubComponent appSubComponent;

      public ConverterFactoryProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public Converter.Factory get() {
        return Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory());
      }
    }
  }
}
