/*
 * Supplies AccountSettingsAPI instances to Dagger by pulling a Retrofit and an
 * RxSchedulersCallAdapterFactory from their providers and handing both to the module's
 * accountSettingsApi method. The instance get() and the static accountSettingsApi share that one
 * path, while create only wires the providers. The factory keeps no result, so each get() calls
 * the module again unless the caller wraps it, as DaggerAccountSettingsComponent does with
 * DoubleCheck.
 */
package in.calteria.profile.accountSettingsPage.di;

import dagger.internal.Preconditions;

import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.profile.accountSettingsPage.api.AccountSettingsAPI;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountSettingsModule_AccountSettingsApiFactory implements Provider {

    private final AccountSettingsModule module;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<RxSchedulersCallAdapterFactory> callAdapterProvider;

    public AccountSettingsModule_AccountSettingsApiFactory(AccountSettingsModule module, Provider<Retrofit> retrofitProvider, Provider<RxSchedulersCallAdapterFactory> callAdapterProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.callAdapterProvider = callAdapterProvider;
    }

    @Override
    public AccountSettingsAPI get() {
        return accountSettingsApi(module, retrofitProvider.get(), callAdapterProvider.get());
    }

    public static AccountSettingsAPI accountSettingsApi(AccountSettingsModule instance, Retrofit retrofit, RxSchedulersCallAdapterFactory callAdapter) {
        // A null returned by the module method fails here with an exception instead of reaching
        // the fragment's field.
        return Preconditions.checkNotNullFromProvides(instance.accountSettingsApi(retrofit, callAdapter));
    }

    public static AccountSettingsModule_AccountSettingsApiFactory create(AccountSettingsModule module, Provider<Retrofit> retrofitProvider, Provider<RxSchedulersCallAdapterFactory> callAdapterProvider) {
        return new AccountSettingsModule_AccountSettingsApiFactory(module, retrofitProvider, callAdapterProvider);
    }
}
