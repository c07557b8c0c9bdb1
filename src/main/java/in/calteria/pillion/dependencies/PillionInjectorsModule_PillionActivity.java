package in.calteria.pillion.dependencies;

/**
 * Binds the subcomponent factory for PillionActivity. Because the constructor is private, this
 * class is never instantiated.
 */
public abstract class PillionInjectorsModule_PillionActivity {

    private PillionInjectorsModule_PillionActivity() {
        super();
    }

    public abstract dagger.android.AndroidInjector.Factory bindAndroidInjectorFactory(in.calteria.pillion.dependencies.PillionInjectorsModule_PillionActivity.PillionActivitySubcomponent.Factory builder);

    /**
     * Being typed on Object, inject takes any argument, and the type is checked only when the
     * binding runs.
     */
    public interface PillionActivitySubcomponent extends dagger.android.AndroidInjector<java.lang.Object> {

        @java.lang.Override
        void inject(java.lang.Object instance);

        public interface Factory extends dagger.android.AndroidInjector.Factory<java.lang.Object> {

            @java.lang.Override
            dagger.android.AndroidInjector<java.lang.Object> create(java.lang.Object instance);
        }
    }
}
