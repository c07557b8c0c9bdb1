package in.calteria.pillion.dependencies;

/**
 * Binds the subcomponent factory for AllPaymentsOptionDialogFragment. Because the constructor is
 * private, this class is never instantiated.
 */
public abstract class AndroidInjectorsModule_AllPaymentsOptionDialogFragment {

    private AndroidInjectorsModule_AllPaymentsOptionDialogFragment() {
        super();
    }

    public abstract dagger.android.AndroidInjector.Factory bindAndroidInjectorFactory(in.calteria.pillion.dependencies.AndroidInjectorsModule_AllPaymentsOptionDialogFragment.AllPaymentsOptionDialogFragmentSubcomponent.Factory builder);

    /**
     * The subcomponent is typed on Object, so inject accepts any instance with no compile-time
     * type check.
     */
    public interface AllPaymentsOptionDialogFragmentSubcomponent extends dagger.android.AndroidInjector<java.lang.Object> {

        @java.lang.Override
        void inject(java.lang.Object instance);

        public interface Factory extends dagger.android.AndroidInjector.Factory<java.lang.Object> {

            @java.lang.Override
            dagger.android.AndroidInjector<java.lang.Object> create(java.lang.Object instance);
        }
    }
}
