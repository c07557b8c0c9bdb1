/*
 * Builds the object graph for the account settings screen: a Builder collects an
 * AccountSettingsModule and an AppSubComponent, and build() turns them into an
 * AccountSettingsComponentImpl. That implementation wires providers in a fixed order. Retrofit and
 * SchedulersProvider come from the AppSubComponent, the schedulers feed the call adapter factory,
 * and both feed the API factory, which is wrapped so the API is made once per component. inject
 * then writes that one API instance into the fragment.
 */
package in.calteria.profile.accountSettingsPage.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import in.calteria.pillion.architecture.SchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory_Factory;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.profile.accountSettingsPage.api.AccountSettingsAPI;
import in.calteria.profile.accountSettingsPage.ui.AccountSettingsFragment;
import in.calteria.profile.accountSettingsPage.ui.AccountSettingsFragment_MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAccountSettingsComponent {

    private DaggerAccountSettingsComponent() {
    }

    public static DaggerAccountSettingsComponent.Builder builder() {
        return new DaggerAccountSettingsComponent.Builder();
    }

    public static final class Builder {

        private AccountSettingsModule accountSettingsModule;

        private AppSubComponent appSubComponent;

        private Builder() {
        }

        public DaggerAccountSettingsComponent.Builder accountSettingsModule(AccountSettingsModule accountSettingsModule) {
            // Null is refused when the module is set, so build() never sees an explicitly passed
            // null module.
            this.accountSettingsModule = Preconditions.checkNotNull(accountSettingsModule);
            return this;
        }

        public DaggerAccountSettingsComponent.Builder appSubComponent(AppSubComponent appSubComponent) {
            this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
            return this;
        }

        public AccountSettingsComponent build() {
            // The module is optional: when the caller never set one, a default instance is
            // created, so only appSubComponent is mandatory.
            if (accountSettingsModule == null) {
                this.accountSettingsModule = new AccountSettingsModule();
            }
            // Throws IllegalStateException if appSubComponent(...) was never called; there is no
            // fallback, because Retrofit and the schedulers come only from it.
            Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
            return new DaggerAccountSettingsComponent.AccountSettingsComponentImpl(accountSettingsModule, appSubComponent);
        }
    }

    public static final class AccountSettingsComponentImpl implements AccountSettingsComponent {

        private final AccountSettingsComponentImpl accountSettingsComponentImpl = this;

        private Provider<Retrofit> retrofitProvider;

        private Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

        private Provider<SchedulersProvider> schedulersProvider;

        private Provider<AccountSettingsAPI> accountSettingsApiProvider;

        private AccountSettingsComponentImpl(AccountSettingsModule accountSettingsModuleParam, AppSubComponent appSubComponentParam) {

            initialize(accountSettingsModuleParam, appSubComponentParam);
        }

        private void initialize(final AccountSettingsModule accountSettingsModuleParam,
                                final AppSubComponent appSubComponentParam) {
            // Order matters: each create call captures the provider reference current at that
            // moment, so schedulersProvider must be assigned before the call adapter factory is
            // built from it, and both Retrofit and that factory must exist before the API factory.
            this.retrofitProvider = new DaggerAccountSettingsComponent.AccountSettingsComponentImpl.RetrofitProvider(appSubComponentParam);
            this.schedulersProvider = new DaggerAccountSettingsComponent.AccountSettingsComponentImpl.SchedulersProviderProvider(appSubComponentParam);
            this.rxSchedulersCallAdapterFactoryProvider = RxSchedulersCallAdapterFactory_Factory.create(schedulersProvider);
            // DoubleCheck memoizes the first get(), so every fragment injected through this
            // component receives the same AccountSettingsAPI; the Retrofit and schedulers
            // providers are consulted only while that first instance is built.
            this.accountSettingsApiProvider = DoubleCheck.provider(AccountSettingsModule_AccountSettingsApiFactory.create(accountSettingsModuleParam, retrofitProvider, rxSchedulersCallAdapterFactoryProvider));
        }

        @CanIgnoreReturnValue
        private AccountSettingsFragment injectAccountSettingsFragment(AccountSettingsFragment instance) {
            // Each inject call reuses the memoized API, which is created on the first injection.
            AccountSettingsFragment_MembersInjector.injectAccountSettingsApiService(instance, accountSettingsApiProvider.get());
            return instance;
        }

        @Override
        public void inject(AccountSettingsFragment accountSettingsFragment) {
            injectAccountSettingsFragment(accountSettingsFragment);
        }

        /**
         * Adapts AppSubComponent.retrofit() to Provider, fetching lazily at get() time and
         * throwing NullPointerException if the parent component returns null.
         */
        public static final class RetrofitProvider implements Provider<Retrofit> {

            private final AppSubComponent appSubComponent;

            public RetrofitProvider(AppSubComponent appSubComponent) {
                this.appSubComponent = appSubComponent;
            }

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNullFromComponent(appSubComponent.retrofit());
            }
        }

        /**
         * Same adapter shape for the parent component's SchedulersProvider, also resolved lazily
         * and null-checked on each get().
         */
        public static final class SchedulersProviderProvider implements Provider<SchedulersProvider> {

            private final AppSubComponent appSubComponent;

            public SchedulersProviderProvider(AppSubComponent appSubComponent) {
                this.appSubComponent = appSubComponent;
            }

            @Override
            public SchedulersProvider get() {
                return Preconditions.checkNotNullFromComponent(appSubComponent.schedulersProvider());
            }
        }
    }
}
