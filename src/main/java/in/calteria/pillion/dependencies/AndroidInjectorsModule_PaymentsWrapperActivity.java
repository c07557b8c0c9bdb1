/*
 * Injector pieces for PaymentsWrapperActivity. A nested subcomponent injects one activity, a
 * Factory builds that subcomponent from the activity, and an abstract method exposes the Factory
 * as a raw AndroidInjector.Factory.
 */
package in.calteria.pillion.dependencies;

public abstract class AndroidInjectorsModule_PaymentsWrapperActivity {

    private AndroidInjectorsModule_PaymentsWrapperActivity() {
        super();
    }

    /**
     * Takes the typed Factory and declares the untyped factory type as its result.
     */
    public abstract dagger.android.AndroidInjector.Factory bindAndroidInjectorFactory(in.calteria.pillion.dependencies.AndroidInjectorsModule_PaymentsWrapperActivity.PaymentsWrapperActivitySubcomponent.Factory builder);

    public interface PaymentsWrapperActivitySubcomponent extends dagger.android.AndroidInjector<com.calteria.activities.PaymentsWrapperActivity> {

        @java.lang.Override
        void inject(com.calteria.activities.PaymentsWrapperActivity instance);

        /**
         * Each create call takes the activity instance it will serve.
         */
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.calteria.activities.PaymentsWrapperActivity> {

            @java.lang.Override
            dagger.android.AndroidInjector<com.calteria.activities.PaymentsWrapperActivity> create(com.calteria.activities.PaymentsWrapperActivity instance);
        }
    }
}
