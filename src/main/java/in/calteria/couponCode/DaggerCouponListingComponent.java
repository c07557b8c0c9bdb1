/*
 * Builds and wires the activity-scoped object graph for CouponListingActivity. The Builder
 * collects four modules or components, gives only CouponListingModule a default, and fails on any
 * other missing part. build() then creates CouponListingComponentImpl, whose initialize sets up
 * the cart wrapper providers once. Each inject call asks the modules again for a CouponListingApi,
 * using the AppSubComponent's HTTP client and converter factory, and for a CouponListingRepository
 * and an ActionPerformer. It reuses one GlobalCartDatabaseWrapper per component instance.
 */
package in.calteria.couponCode;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.couponCode.model.CouponListingApi;
import in.calteria.di.ActionPerformerModule;
import in.calteria.di.ActionPerformerModule_ActionPerformerFactory;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory;

import javax.inject.Provider;

import retrofit2.Converter;

public final class DaggerCouponListingComponent {
  private DaggerCouponListingComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CouponListingModule couponListingModule;

    private ActionPerformerModule actionPerformerModule;

    private GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    public Builder couponListingModule(CouponListingModule couponListingModule) {
      // Each setter throws a NullPointerException on null, so a part cannot be cleared once set.
      this.couponListingModule = Preconditions.checkNotNull(couponListingModule);
      return this;
    }

    public Builder actionPerformerModule(ActionPerformerModule actionPerformerModule) {
      this.actionPerformerModule = Preconditions.checkNotNull(actionPerformerModule);
      return this;
    }

    public Builder globalCartDatabaseWrapperModule(
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule) {
      this.globalCartDatabaseWrapperModule = Preconditions.checkNotNull(globalCartDatabaseWrapperModule);
      return this;
    }

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    /**
     * CouponListingModule is the only part with a default; one is created with no arguments when
     * the builder was not given one.
     */
    public CouponListingComponent build() {
      if (couponListingModule == null) {
        this.couponListingModule = new CouponListingModule();
      }
      // checkBuilderRequirement throws an IllegalStateException naming the missing class, so the
      // three remaining parts must be supplied before build().
      Preconditions.checkBuilderRequirement(actionPerformerModule, ActionPerformerModule.class);
      Preconditions.checkBuilderRequirement(globalCartDatabaseWrapperModule, GlobalCartDatabaseWrapperModule.class);
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new CouponListingComponentImpl(couponListingModule, actionPerformerModule, globalCartDatabaseWrapperModule, appSubComponent);
    }
  }

  public static final class CouponListingComponentImpl implements CouponListingComponent {
    private final CouponListingComponentImpl couponListingComponentImpl = this;

    private final CouponListingModule couponListingModule;

    private final AppSubComponent appSubComponent;

    private final ActionPerformerModule actionPerformerModule;

    private Provider<CalteriaRoomDatabase> getCalteriaRoomDataBaseProvider;

    private Provider<GlobalCartDatabaseWrapper> providesGlobalCartDatabaseWrapperProvider;

    private CouponListingComponentImpl(CouponListingModule couponListingModuleParam,
        ActionPerformerModule actionPerformerModuleParam,
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        AppSubComponent appSubComponentParam) {
      this.couponListingModule = couponListingModuleParam;
      this.appSubComponent = appSubComponentParam;
      this.actionPerformerModule = actionPerformerModuleParam;
      initialize(couponListingModuleParam, actionPerformerModuleParam, globalCartDatabaseWrapperModuleParam, appSubComponentParam);

    }

    /**
     * Not cached: each call asks the module again, with the HTTP client and converter factory
     * taken from AppSubComponent. A null from either accessor throws a NullPointerException.
     */
    private CouponListingApi couponListingApi() {
      return CouponListingModule_ProvideCouponListingApiFactory.provideCouponListingApi(couponListingModule, Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient()), Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory()));
    }

    /**
     * Calls the module on every injection, with an API obtained through couponListingApi() for
     * that call.
     */
    private CouponListingRepository couponListingRepository() {
      return CouponListingModule_ProvideCouponListingRepositoryFactory.provideCouponListingRepository(couponListingModule, couponListingApi());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CouponListingModule couponListingModuleParam,
        final ActionPerformerModule actionPerformerModuleParam,
        final GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        final AppSubComponent appSubComponentParam) {
      // The database provider is not wrapped itself; it is read only through the DoubleCheck
      // provider on the next line.
      this.getCalteriaRoomDataBaseProvider = GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory.create(globalCartDatabaseWrapperModuleParam);
      // DoubleCheck memoizes the first result with thread-safe locking, so the wrapper, and the
      // database read for it, are produced at most once per component instance.
      this.providesGlobalCartDatabaseWrapperProvider = DoubleCheck.provider(GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory.create(globalCartDatabaseWrapperModuleParam, getCalteriaRoomDataBaseProvider));
    }

    @CanIgnoreReturnValue
    private CouponListingActivity injectCouponListingActivity(CouponListingActivity instance) {
      // Fields are set in the same order the members injector uses: repository, action performer,
      // then the shared cart wrapper.
      CouponListingActivity_MembersInjector.injectCouponListingRepository(instance, couponListingRepository());
      CouponListingActivity_MembersInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
      CouponListingActivity_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
      return instance;
    }

    @Override
    public void inject(CouponListingActivity couponListingActivity) {
      // Delegates to the private helper; the activity it returns is not needed here.
      injectCouponListingActivity(couponListingActivity);
    }
  }
}
