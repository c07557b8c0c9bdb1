/*
 * Exposes the MoshiConverterFactory that MoshiConverterModule builds through
 * javax.inject.Provider. The module given to the constructor is held for the factory's lifetime
 * and is asked again on every get, so any reuse of one converter factory depends on the module.
 */
package in.calteria.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

public final class MoshiConverterModule_ProvideMoshiConverterFactoryFactory implements Provider {
    /**
     * Kept so both get and create-built instances reach the same module.
     */
    private final MoshiConverterModule module;

    public MoshiConverterModule_ProvideMoshiConverterFactoryFactory(MoshiConverterModule moshiConverterModule) {
        this.module = moshiConverterModule;
    }

    @Override // javax.inject.Provider
    public MoshiConverterFactory get() {
        // Delegates to the static helper so direct callers and the injector share one null check.
        return provideMoshiConverterFactory(this.module);
    }

    public static MoshiConverterModule_ProvideMoshiConverterFactoryFactory create(MoshiConverterModule moshiConverterModule) {
        return new MoshiConverterModule_ProvideMoshiConverterFactoryFactory(moshiConverterModule);
    }

    public static MoshiConverterFactory provideMoshiConverterFactory(MoshiConverterModule moshiConverterModule) {
        // Throws NullPointerException if the module returns null, so Retrofit never receives a
        // null converter.
        return (MoshiConverterFactory) Preconditions.checkNotNullFromProvides(moshiConverterModule.provideMoshiConverterFactory());
    }
}
