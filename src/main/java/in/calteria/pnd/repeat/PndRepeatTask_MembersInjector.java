/*
 * Dagger members injector that sets the pndRepeatOrderApi field of a PndRepeatTask. Each call
 * reads a value from the provider, so whether instances are shared depends on how that provider is
 * scoped.
 */
package in.calteria.pnd.repeat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PndRepeatTask_MembersInjector implements MembersInjector {

    private final Provider<PndRepeatOrderApi> pndRepeatOrderApiProvider;

    public PndRepeatTask_MembersInjector(Provider<PndRepeatOrderApi> pndRepeatOrderApiProvider) {
        this.pndRepeatOrderApiProvider = pndRepeatOrderApiProvider;
    }

    /**
     * MembersInjector is raw here, so this overload casts; passing anything other than a
     * PndRepeatTask throws ClassCastException.
     */
    @Override
    public void injectMembers(Object instance) {
        injectMembers((PndRepeatTask) instance);
    }

    public void injectMembers(PndRepeatTask instance) {
        injectPndRepeatOrderApi(instance, pndRepeatOrderApiProvider.get());
    }

    public static MembersInjector create(Provider<PndRepeatOrderApi> pndRepeatOrderApiProvider) {
        return new PndRepeatTask_MembersInjector(pndRepeatOrderApiProvider);
    }

    /**
     * Static so the component can inject without an injector instance; it assigns the field
     * directly, which requires that field to be visible from this package.
     */
    public static void injectPndRepeatOrderApi(PndRepeatTask instance, PndRepeatOrderApi pndRepeatOrderApi) {
        instance.pndRepeatOrderApi = pndRepeatOrderApi;
    }

}
