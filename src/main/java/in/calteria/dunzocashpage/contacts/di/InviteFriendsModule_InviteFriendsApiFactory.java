/*
 * Dagger factory that produces an InviteFriendsApi by calling InviteFriendsModule.inviteFriendsApi
 * with an OkHttpClient and a Converter.Factory drawn from its two providers. create only stores
 * the module and providers. Each get resolves both providers anew and calls the module, so this
 * class never caches, and a single shared instance comes from wrapping it in DoubleCheck as the
 * component does.
 */
package in.calteria.dunzocashpage.contacts.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.dunzocashpage.contacts.InviteFriendsApi;

import javax.inject.Provider;

import retrofit2.Converter;

public final class InviteFriendsModule_InviteFriendsApiFactory implements Factory<InviteFriendsApi> {
    private final InviteFriendsModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Converter.Factory> factoryProvider;

    public InviteFriendsModule_InviteFriendsApiFactory(InviteFriendsModule module,
            Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final InviteFriendsApi get() {
        return provideInstance(module, okHttpClientProvider, factoryProvider);
    }

    /**
     * Resolves okHttpClientProvider before factoryProvider, following Java's left-to-right
     * argument evaluation.
     */
    public static InviteFriendsApi provideInstance(InviteFriendsModule module,
            Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
        return proxyInviteFriendsApi(
                module, okHttpClientProvider.get(), factoryProvider.get());
    }

    public static InviteFriendsModule_InviteFriendsApiFactory create(InviteFriendsModule module,
            Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
        return new InviteFriendsModule_InviteFriendsApiFactory(
                module, okHttpClientProvider, factoryProvider);
    }

    public static InviteFriendsApi proxyInviteFriendsApi(
            InviteFriendsModule module, OkHttpClient okHttpClient, Converter.Factory factory) {
        return Preconditions.checkNotNull(
                module.inviteFriendsApi(okHttpClient, factory),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
