/*
 * Exposes the Converter.Factory from RegisterLandingConverter.getRegisterUserInterfaceConverter
 * through javax.inject.Provider. Unlike NetworkModule's converter factory, this one takes no Moshi
 * or other dependency, so get only calls the module held in the field and checks the result for
 * null.
 */
package in.calteria.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class RegisterLandingConverter_GetRegisterUserInterfaceConverterFactory implements Provider {
    /**
     * Holds a RegisterLandingConverter even though the field is named module.
     */
    private final RegisterLandingConverter module;

    public RegisterLandingConverter_GetRegisterUserInterfaceConverterFactory(RegisterLandingConverter registerLandingConverter) {
        this.module = registerLandingConverter;
    }

    @Override // javax.inject.Provider
    public Converter.Factory get() {
        // Each get calls the module anew, so any reuse of one converter instance depends on that
        // module.
        return getRegisterUserInterfaceConverter(this.module);
    }

    public static RegisterLandingConverter_GetRegisterUserInterfaceConverterFactory create(RegisterLandingConverter registerLandingConverter) {
        return new RegisterLandingConverter_GetRegisterUserInterfaceConverterFactory(registerLandingConverter);
    }

    public static Converter.Factory getRegisterUserInterfaceConverter(RegisterLandingConverter registerLandingConverter) {
        // Throws NullPointerException if the module returns null.
        return (Converter.Factory) Preconditions.checkNotNullFromProvides(registerLandingConverter.getRegisterUserInterfaceConverter());
    }
}
