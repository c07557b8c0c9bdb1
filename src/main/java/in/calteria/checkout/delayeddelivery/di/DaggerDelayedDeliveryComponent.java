/*
 * Builds the delayed delivery component from an AppSubComponent and an optional
 * DelayedDeliveryModule, then injects DeliverySlotsBottomSheet instances. Builder collects the two
 * parts, build checks that the AppSubComponent was given, and DelayedDeliveryComponentImpl holds
 * both. On each inject call the OkHttp client and converter factory from the AppSubComponent feed
 * the module's DeliverySlotsApi, which feeds the repository. The repository and a coroutine
 * context provider are then written into the sheet. Nothing is cached here, so the module's
 * methods are called anew for every injection.
 */
package in.calteria.checkout.delayeddelivery.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

import in.calteria.checkout.delayeddelivery.DeliverySlotsBottomSheet;
import in.calteria.checkout.delayeddelivery.DeliverySlotsBottomSheet_MembersInjector;
import in.calteria.checkout.delayeddelivery.api.DeliverySlotsApi;
import in.calteria.checkout.delayeddelivery.repository.DeliverySlotRepository;
import in.calteria.pillion.dependencies.AppSubComponent;

public final class DaggerDelayedDeliveryComponent {
  private DaggerDelayedDeliveryComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private DelayedDeliveryModule delayedDeliveryModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a null can never reach build.
     */
    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    /**
     * Optional: a null is rejected here, while leaving it unset makes build create a default
     * module.
     */
    public Builder delayedDeliveryModule(DelayedDeliveryModule delayedDeliveryModule) {
      this.delayedDeliveryModule = Preconditions.checkNotNull(delayedDeliveryModule);
      return this;
    }

    /**
     * A missing module is replaced by a new default one, but a missing AppSubComponent is not:
     * checkBuilderRequirement throws an IllegalStateException when it was never set.
     */
    public DelayedDeliveryComponent build() {
      if (delayedDeliveryModule == null) {
        this.delayedDeliveryModule = new DelayedDeliveryModule();
      }
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new DelayedDeliveryComponentImpl(delayedDeliveryModule, appSubComponent);
    }
  }

  public static final class DelayedDeliveryComponentImpl implements DelayedDeliveryComponent {
    private final DelayedDeliveryModule delayedDeliveryModule;

    private final AppSubComponent appSubComponent;

    private final DelayedDeliveryComponentImpl delayedDeliveryComponentImpl = this;

    private DelayedDeliveryComponentImpl(DelayedDeliveryModule delayedDeliveryModule,
        AppSubComponent appSubComponentParam) {
      this.delayedDeliveryModule = delayedDeliveryModule;
      this.appSubComponent = appSubComponentParam;


    }

    /**
     * Builds the API first and hands it to the module, so every call makes a new API lookup as
     * well as a new repository lookup.
     */
    private DeliverySlotRepository deliverySlotRepository() {
      return DelayedDeliveryModule_ProvideDeliverySlotRepositoryFactory.provideDeliverySlotRepository(delayedDeliveryModule, deliverySlotsApi());
    }

    private DeliverySlotsApi deliverySlotsApi() {
      // Both values from the AppSubComponent are checked for null before use; a null from either
      // throws a NullPointerException here rather than inside the module.
      return DelayedDeliveryModule_DeliverySlotsApiFactory.deliverySlotsApi(delayedDeliveryModule, Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient()), Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory()));
    }

    @CanIgnoreReturnValue
    private DeliverySlotsBottomSheet injectDeliverySlotsBottomSheet(
        DeliverySlotsBottomSheet instance) {
      // Order matters only in that the repository chain runs first; if it throws, the coroutine
      // provider field is left unset.
      DeliverySlotsBottomSheet_MembersInjector.injectDeliverySlotRepository(instance, deliverySlotRepository());
      DeliverySlotsBottomSheet_MembersInjector.injectCoroutineContextProvider(instance, DelayedDeliveryModule_ProvidesCoroutineContextProviderFactory.providesCoroutineContextProvider(delayedDeliveryModule));
      return instance;
    }

    @Override
    public void inject(DeliverySlotsBottomSheet deliverySlotsBottomSheet) {
      injectDeliverySlotsBottomSheet(deliverySlotsBottomSheet);
    }
  }
}
