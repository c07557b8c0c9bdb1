/*
 * Assembles the notification object graph and injects a NotificationViewModel into
 * NotificationSettingFragment. The Builder takes an optional NotificationModule and a required
 * AppSubComponent, then constructs the implementation. Its initialize method wires providers in
 * dependency order: Retrofit from the subcomponent, then the API, then the repo, plus a coroutine
 * context provider. The API, repo and coroutine providers are wrapped in DoubleCheck, so each is
 * made once per component, while a new view model is built on every inject.
 */
package in.calteria.notification.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import coroutines.CoroutineContextProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import in.calteria.notification.api.NotificationApi;
import in.calteria.notification.repo.NotificationRepo;
import in.calteria.notification.ui.NotificationSettingFragment;
import in.calteria.notification.ui.NotificationSettingFragment_MembersInjector;
import in.calteria.notification.vm.NotificationViewModel;
import in.calteria.pillion.dependencies.AppSubComponent;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerNotificationAppComponent {
  private DaggerNotificationAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private NotificationModule notificationModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      // checkNotNull throws right away on null, so a bad argument fails at the setter rather than
      // later at build.
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    public NotificationAppComponent build() {
      // The module is optional: if notificationModule was never called, build creates a default
      // instance.
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      // AppSubComponent has no default, so checkBuilderRequirement throws if appSubComponent was
      // never set.
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new NotificationAppComponentImpl(notificationModule, appSubComponent);
    }
  }

  public static final class NotificationAppComponentImpl implements NotificationAppComponent {
    private final NotificationAppComponentImpl notificationAppComponentImpl = this;

    private Provider<NotificationRepo> provideNotificationRepoProvider;

    private Provider<NotificationApi> provideNotificationApiProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<CoroutineContextProvider> provideCoroutineContextProvider;

    private NotificationAppComponentImpl(NotificationModule notificationModuleParam,
        AppSubComponent appSubComponentParam) {

      initialize(notificationModuleParam, appSubComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationModule notificationModuleParam,
        final AppSubComponent appSubComponentParam) {
      // Order matters here, because each factory below captures the provider built before it.
      // retrofitProvider must exist before the API factory, and the API provider must exist before
      // the repo factory.
      this.retrofitProvider = new RetrofitProvider(appSubComponentParam);

      // DoubleCheck.provider keeps the first result, so Retrofit is requested only once, when the
      // API is first needed.
      this.provideNotificationApiProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationApiFactory.create(notificationModuleParam, retrofitProvider));

      this.provideNotificationRepoProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationRepoFactory.create(notificationModuleParam, provideNotificationApiProvider));

      this.provideCoroutineContextProvider = DoubleCheck.provider(NotificationModule_ProvideCoroutineContextProviderFactory.create(notificationModuleParam));

    }

    /**
     * A new view model is made per call, but the repo and coroutine context come from cached
     * providers, so every view model from one component shares them.
     */
    private NotificationViewModel notificationViewModel() {
      return new NotificationViewModel(provideNotificationRepoProvider.get(),  provideCoroutineContextProvider.get());
    }

    @Override
    public void inject(NotificationSettingFragment notificationSettingFragment) {
      injectNotificationSettingFragment(notificationSettingFragment);
    }

    @CanIgnoreReturnValue
    private NotificationSettingFragment injectNotificationSettingFragment(
        NotificationSettingFragment instance) {
      // Stores the freshly built view model in the fragment through its members injector.
      NotificationSettingFragment_MembersInjector.injectNotificationViewModel(instance, notificationViewModel());
      return instance;
    }

    public static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppSubComponent appSubComponent;

      public RetrofitProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public Retrofit get() {
        // Throws if the subcomponent returns null for retrofit, instead of letting null reach the
        // API factory.
        return Preconditions.checkNotNullFromComponent(appSubComponent.retrofit());
      }
    }
  }
}
