/*
 * Wires one InviteFriendsComponent by hand. A Builder collects the InviteFriendsModule and
 * NetworkModule, build checks that both are present, and initialize turns the modules' factories
 * into providers. inject hands the fragment an InviteFriendsApi from a provider chain that starts
 * at NetworkModule's client and converter factories and ends in InviteFriendsModule's Retrofit
 * setup. Every provider field is wrapped in DoubleCheck, so each binding is built at most once per
 * component instance and every later get returns that same object.
 */
package in.calteria.dunzocashpage.contacts.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import in.calteria.di.NetworkModule;
import in.calteria.di.NetworkModule_AuthHeaderInterceptorFactory;
import in.calteria.di.NetworkModule_ConverterFactoryFactory;
import in.calteria.di.NetworkModule_ErrorInterceptorFactory;
import in.calteria.di.NetworkModule_OkHttpClientFactory;
import in.calteria.di.NetworkModule_OkHttpLoggingInterceptorFactory;
import in.calteria.dunzocashpage.contacts.InviteFriendsApi;
import in.calteria.dunzocashpage.contacts.NotOnCalteriaContactsFragment;
import in.calteria.dunzocashpage.contacts.NotOnCalteriaContactsFragment_MembersInjector;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Builds the network stack for one InviteFriendsComponent and injects it into
 * NotOnCalteriaContactsFragment.
 */
public final class DaggerInviteFriendsComponent implements InviteFriendsComponent {
    private Provider<InviteFriendsApi> inviteFriendsApiProvider;
    private Provider<Interceptor> authHeaderInterceptorProvider;
    private Provider<Interceptor> errorInterceptorProvider;
    private Provider<HttpLoggingInterceptor> okHttpLoggingInterceptorProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Converter.Factory> converterFactoryProvider;

    /**
     * Private, so instances come only from Builder.build after both modules are checked.
     */
    private DaggerInviteFriendsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the factory create calls store the provider references they receive.
     * okHttpClientProvider and converterFactoryProvider must therefore be assigned before the
     * InviteFriendsApi factory is created at the end, or that factory would hold nulls.
     */
    private void initialize(final Builder builder) {
        this.authHeaderInterceptorProvider = DoubleCheck.provider(NetworkModule_AuthHeaderInterceptorFactory
                .create(builder.networkModule));
        this.errorInterceptorProvider =
                DoubleCheck.provider(NetworkModule_ErrorInterceptorFactory.create(builder.networkModule));
        this.okHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_OkHttpLoggingInterceptorFactory
                .create(builder.networkModule));
        this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(
                builder.networkModule));
        // The Moshi and FraudDataSupplier factories are not wrapped in DoubleCheck. The converter
        // provider is, so those factories run only when the converter factory is first built.
        this.converterFactoryProvider = DoubleCheck.provider(NetworkModule_ConverterFactoryFactory
                .create(builder.networkModule, in.calteria.di.NetworkModule_MoshiFactory.create(builder.networkModule, in.calteria.di.NetworkModule_FraudDataSupplierFactory.create(builder.networkModule))));
        this.inviteFriendsApiProvider = DoubleCheck.provider(InviteFriendsModule_InviteFriendsApiFactory
                .create(builder.inviteFriendsModule,
                        okHttpClientProvider,
                        converterFactoryProvider));
    }

    /**
     * Because inviteFriendsApiProvider is a DoubleCheck, every fragment injected through the same
     * component receives the same InviteFriendsApi instance.
     */
    @Override
    public final void inject(NotOnCalteriaContactsFragment notOnCalteriaContactsFragment) {
        injectNotOnCalteriaContactsFragment(notOnCalteriaContactsFragment);
    }

    private NotOnCalteriaContactsFragment injectNotOnCalteriaContactsFragment(
            NotOnCalteriaContactsFragment instance) {
        NotOnCalteriaContactsFragment_MembersInjector.injectInviteFriendsApi(instance,
                inviteFriendsApiProvider.get());
        return instance;
    }

    /**
     * Setters reject null with Preconditions.checkNotNull. build checks InviteFriendsModule before
     * NetworkModule and throws IllegalStateException naming the first module that is missing.
     * Calling build more than once gives separate components, each with its own singletons.
     */
    public static final class Builder {
        private InviteFriendsModule inviteFriendsModule;
        private NetworkModule networkModule;

        private Builder() {
        }

        public final InviteFriendsComponent build() {
            if (inviteFriendsModule == null) {
                throw new IllegalStateException(InviteFriendsModule.class.getCanonicalName()
                        + " must be set");
            }
            if (networkModule == null) {
                throw new IllegalStateException(NetworkModule.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerInviteFriendsComponent(this);
        }

        public final Builder inviteFriendsModule(InviteFriendsModule inviteFriendsModule) {
            this.inviteFriendsModule = Preconditions.checkNotNull(inviteFriendsModule);
            return this;
        }

        public final Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }
}
