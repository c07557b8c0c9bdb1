/*
 * Builds the custom-page injector from four required modules and fills a CustomPageActivity's
 * fields. The Builder collects the modules and build passes them to CustomPageComponentImpl. Its
 * initialize method links providers in the chain Retrofit, API, data source, repository, alongside
 * the cart database chain. Nothing is created until inject first calls get. Cached providers then
 * return the same object on every later injection through the same component.
 */
package in.calteria.customPage.di;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import in.calteria.customPage.CustomPageActivity;
import in.calteria.customPage.CustomPageActivity_MembersInjector;
import in.calteria.customPage.api.CustomPageApi;
import in.calteria.customPage.repo.CustomPageRepoDS;
import in.calteria.customPage.repo.CustomPageRepository;
import in.calteria.di.ActionPerformerModule;
import in.calteria.di.ActionPerformerModule_ActionPerformerFactory;
import in.calteria.di.CoroutinesModule;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerCustomPageComponent {
  private DaggerCustomPageComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every setter rejects null at once, and build rejects any module that was never set.
   */
  public static final class Builder {
    private CustomPageModule customPageModule;

    private GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule;

    private ActionPerformerModule actionPerformerModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    @Deprecated
    public Builder coroutinesModule(CoroutinesModule coroutinesModule) {
      Preconditions.checkNotNull(coroutinesModule);
      return this;
    }

    public Builder customPageModule(CustomPageModule customPageModule) {
      this.customPageModule = Preconditions.checkNotNull(customPageModule);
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

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException that names the missing class, so a
     * forgotten setter fails here rather than during injection.
     */
    public CustomPageComponent build() {
      Preconditions.checkBuilderRequirement(customPageModule, CustomPageModule.class);
      Preconditions.checkBuilderRequirement(globalCartDatabaseWrapperModule, GlobalCartDatabaseWrapperModule.class);
      Preconditions.checkBuilderRequirement(actionPerformerModule, ActionPerformerModule.class);
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new CustomPageComponentImpl(customPageModule, globalCartDatabaseWrapperModule, actionPerformerModule, appSubComponent);
    }
  }

  /**
   * Holds a component's provider graph; two components built separately share none of their cached
   * objects.
   */
  public static final class CustomPageComponentImpl implements CustomPageComponent {
    private final CustomPageComponentImpl customPageComponentImpl = this;

    /**
     * Kept as a field because the action performer is requested on each injection instead of
     * through a stored provider.
     */
    private final ActionPerformerModule actionPerformerModule;

    /**
     * This provider is not cached itself, but its only consumer is the DoubleCheck wrapper, so it
     * runs at most once per component.
     */
    private Provider<CalteriaRoomDatabase> getCalteriaRoomDataBaseProvider;

    private Provider<GlobalCartDatabaseWrapper> providesGlobalCartDatabaseWrapperProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<CustomPageApi> providesCustomPageApiProvider;

    private Provider<CustomPageRepoDS> providesCustomPageRepoDSProvider;

    private Provider<CustomPageRepository> providesCustomPageRepositoryProvider;

    private CustomPageComponentImpl(CustomPageModule customPageModuleParam,
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        ActionPerformerModule actionPerformerModuleParam, AppSubComponent appSubComponentParam) {
      this.actionPerformerModule = actionPerformerModuleParam;
      initialize(customPageModuleParam, globalCartDatabaseWrapperModuleParam, actionPerformerModuleParam, appSubComponentParam);

    }

    /**
     * Order matters: each factory captures the provider field it depends on when create runs.
     * Moving a line above its dependency would hand it a null field and fail on first use.
     */
    private void initialize(final CustomPageModule customPageModuleParam,
        final GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        final ActionPerformerModule actionPerformerModuleParam,
        final AppSubComponent appSubComponentParam) {
      this.getCalteriaRoomDataBaseProvider = GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory.create(globalCartDatabaseWrapperModuleParam);
      // DoubleCheck caches the first result, so one GlobalCartDatabaseWrapper serves all
      // injections through this component.
      this.providesGlobalCartDatabaseWrapperProvider = DoubleCheck.provider(GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory.create(globalCartDatabaseWrapperModuleParam, getCalteriaRoomDataBaseProvider));
      // Retrofit comes from the parent AppSubComponent and is fetched again whenever the API
      // factory asks for it.
      this.retrofitProvider = new RetrofitProvider(appSubComponentParam);
      // The API, data source and repository are each cached, so the repository's first get builds
      // the whole chain once. For example, two activities injected by one component receive the
      // same repository.
      this.providesCustomPageApiProvider = DoubleCheck.provider(CustomPageModule_ProvidesCustomPageApiFactory.create(customPageModuleParam, retrofitProvider));
      this.providesCustomPageRepoDSProvider = DoubleCheck.provider(CustomPageModule_ProvidesCustomPageRepoDSFactory.create(customPageModuleParam, providesCustomPageApiProvider));
      this.providesCustomPageRepositoryProvider = DoubleCheck.provider(CustomPageModule_ProvidesCustomPageRepositoryFactory.create(customPageModuleParam, providesCustomPageRepoDSProvider));
    }

    @Override
    public void inject(CustomPageActivity activity) {
      injectCustomPageActivity(activity);
    }

    @CanIgnoreReturnValue
    private CustomPageActivity injectCustomPageActivity(CustomPageActivity instance) {
      // Setting these fields relies on CustomPageActivity_MembersInjector, so the four inject
      // calls fill the activity's injected members.
      CustomPageActivity_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
      // The module is called again on each injection, so whether the performer is shared depends
      // on ActionPerformerModule alone.
      CustomPageActivity_MembersInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
      CustomPageActivity_MembersInjector.injectCustomPageRepository(instance, providesCustomPageRepositoryProvider.get());
      // A fresh layout manager is made for every injected activity; it is never cached.
      CustomPageActivity_MembersInjector.injectUdfPopupLayoutManager(instance, new RevampedUDFPopUpLayoutManager());
      return instance;
    }

    /**
     * Bridges the parent AppSubComponent's Retrofit into this graph as a Provider.
     */
    public static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppSubComponent appSubComponent;

      public RetrofitProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public Retrofit get() {
        // NullPointerException if the parent component returns a null Retrofit.
        return Preconditions.checkNotNullFromComponent(appSubComponent.retrofit());
      }
    }
  }
}
