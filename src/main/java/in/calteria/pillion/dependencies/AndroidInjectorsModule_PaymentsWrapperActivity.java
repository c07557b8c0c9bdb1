package in.calteria.pillion.dependencies;

/**
 * Binds the subcomponent factory for PaymentsWrapperActivity. Because the constructor is private,
 * this class is never instantiated.
 */
public abstract class AndroidInjectorsModule_PaymentsWrapperActivity {

    private AndroidInjectorsModule_PaymentsWrapperActivity() {
        super();
    }

    public abstract dagger.android.AndroidInjector.Factory bindAndroidInjectorFactory(in.calteria.pillion.dependencies.AndroidInjectorsModule_PaymentsWrapperActivity.PaymentsWrapperActivitySubcomponent.Factory builder);

    /**
     * The subcomponent is typed on Object, so inject accepts any instance with no compile-time
     * type check.
     */
    public interface PaymentsWrapperActivitySubcomponent extends dagger.android.AndroidInjector<java.lang.Object> {

        @java.lang.Override
        void inject(java.lang.Object instance);

        public interface Factory extends dagger.android.AndroidInjector.Factory<java.lang.Object> {

            @java.lang.Override
            dagger.android.AndroidInjector<java.lang.Object> create(java.lang.Object instance);
        }
    }
}
