package in.calteria.pillion.dependencies;

/**
 * Binds the subcomponent factory for RideChargesFragment. Because the constructor is private, this
 * class is never instantiated.
 */
public abstract class PillionInjectorsModule_RideChargesFragment {

    private PillionInjectorsModule_RideChargesFragment() {
        super();
    }

    public abstract dagger.android.AndroidInjector.Factory bindAndroidInjectorFactory(in.calteria.pillion.dependencies.PillionInjectorsModule_RideChargesFragment.RideChargesFragmentSubcomponent.Factory builder);

    /**
     * Being typed on Object, inject takes any argument, and the type is checked only when the
     * binding runs.
     */
    public interface RideChargesFragmentSubcomponent extends dagger.android.AndroidInjector<java.lang.Object> {

        @java.lang.Override
        void inject(java.lang.Object instance);

        public interface Factory extends dagger.android.AndroidInjector.Factory<java.lang.Object> {

            @java.lang.Override
            dagger.android.AndroidInjector<java.lang.Object> create(java.lang.Object instance);
        }
    }
}
