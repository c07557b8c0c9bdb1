/*
 * Builds the Moshi instance from NetworkModule and feeds it the fraud-data supplier taken from
 * another provider. get resolves the supplier first, then passes it to the static moshi helper,
 * which calls the module and rejects null.
 */
package in.calteria.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class NetworkModule_MoshiFactory implements Provider {
    /**
     * Lets Moshi creation take the supplier without this class knowing how the supplier is made.
     */
    private final Provider<Function0<String>> fraudDataSupplierProvider;
    private final NetworkModule module;

    public NetworkModule_MoshiFactory(NetworkModule networkModule, Provider<Function0<String>> provider) {
        this.module = networkModule;
        this.fraudDataSupplierProvider = provider;
    }

    @Override // javax.inject.Provider
    public Moshi get() {
        // The supplier provider is asked on every get, and no Moshi is cached here.
        return moshi(this.module, this.fraudDataSupplierProvider.get());
    }

    public static NetworkModule_MoshiFactory create(NetworkModule networkModule, Provider<Function0<String>> provider) {
        return new NetworkModule_MoshiFactory(networkModule, provider);
    }

    public static Moshi moshi(NetworkModule networkModule, Function0<String> function0) {
        // Throws NullPointerException if the module returns a null Moshi.
        return (Moshi) Preconditions.checkNotNullFromProvides(networkModule.moshi(function0));
    }
}
