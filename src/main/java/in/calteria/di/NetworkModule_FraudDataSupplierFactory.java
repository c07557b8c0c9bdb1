/*
 * Provides the fraud-data supplier from NetworkModule as a Kotlin Function0<String>, so the string
 * is produced each time the function is invoked, not when it is provided. It is the first link in
 * the chain that ends in Retrofit.
 */
package in.calteria.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class NetworkModule_FraudDataSupplierFactory implements Provider {
    private final NetworkModule module;

    public NetworkModule_FraudDataSupplierFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override // javax.inject.Provider
    public Function0<String> get() {
        // Each get asks the module again and keeps no copy.
        return fraudDataSupplier(this.module);
    }

    public static NetworkModule_FraudDataSupplierFactory create(NetworkModule networkModule) {
        return new NetworkModule_FraudDataSupplierFactory(networkModule);
    }

    public static Function0<String> fraudDataSupplier(NetworkModule networkModule) {
        // Fails with NullPointerException when the module returns null.
        return (Function0) Preconditions.checkNotNullFromProvides(networkModule.fraudDataSupplier());
    }
}
