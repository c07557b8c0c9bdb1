/*
 * Injector pieces for PillionActivity: a nested subcomponent for one activity, its Factory, and an
 * abstract method exposing that Factory as a raw AndroidInjector.Factory.
 */
package in.calteria.pillion.dependencies;

public abstract class PillionInjectorsModule_PillionActivity {

    private PillionInjectorsModule_PillionActivity() {
        super();
    }

    public abstract dagger.android.AndroidInjector.Factory bindAndroidInjectorFactory(in.calteria.pillion.dependencies.PillionInjectorsModule_PillionActivity.PillionActivitySubcomponent.Factory builder);

    public interface PillionActivitySubcomponent extends dagger.android.AndroidInjector<in.calteria.pillion.PillionActivity> {

        @java.lang.Override
        void inject(in.calteria.pillion.PillionActivity instance);

        /**
         * create receives the activity the new subcomponent will inject.
         */
        public interface Factory extends dagger.android.AndroidInjector.Factory<in.calteria.pillion.PillionActivity> {

            @java.lang.Override
            dagger.android.AndroidInjector<in.calteria.pillion.PillionActivity> create(in.calteria.pillion.PillionActivity instance);
        }
    }
}
