package in.calteria.pillion.dependencies;

/**
 * Binds the subcomponent factory for EnterCvvDialogFragment. Because the constructor is private,
 * this class is never instantiated.
 */
public abstract class AndroidInjectorsModule_ContributeEnterCvvDialogFragment {

    private AndroidInjectorsModule_ContributeEnterCvvDialogFragment() {
        super();
    }

    public abstract dagger.android.AndroidInjector.Factory bindAndroidInjectorFactory(in.calteria.pillion.dependencies.AndroidInjectorsModule_ContributeEnterCvvDialogFragment.EnterCvvDialogFragmentSubcomponent.Factory builder);

    /**
     * The subcomponent is typed on Object, so inject accepts any instance with no compile-time
     * type check.
     */
    public interface EnterCvvDialogFragmentSubcomponent extends dagger.android.AndroidInjector<java.lang.Object> {

        @java.lang.Override
        void inject(java.lang.Object instance);

        public interface Factory extends dagger.android.AndroidInjector.Factory<java.lang.Object> {

            @java.lang.Override
            dagger.android.AndroidInjector<java.lang.Object> create(java.lang.Object instance);
        }
    }
}
