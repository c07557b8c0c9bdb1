/*
 * Injector pieces for RideChargesFragment. The subcomponent injects one fragment, its Factory
 * builds it from that fragment, and an abstract method offers the Factory as an untyped
 * AndroidInjector.Factory.
 */
package in.calteria.pillion.dependencies;

public abstract class PillionInjectorsModule_RideChargesFragment {

    private PillionInjectorsModule_RideChargesFragment() {
        super();
    }

    public abstract dagger.android.AndroidInjector.Factory bindAndroidInjectorFactory(in.calteria.pillion.dependencies.PillionInjectorsModule_RideChargesFragment.RideChargesFragmentSubcomponent.Factory builder);

    public interface RideChargesFragmentSubcomponent extends dagger.android.AndroidInjector<in.calteria.pillion.ridecharges.RideChargesFragment> {

        @java.lang.Override
        void inject(in.calteria.pillion.ridecharges.RideChargesFragment instance);

        /**
         * Each create call is tied to the single fragment instance it receives.
         */
        public interface Factory extends dagger.android.AndroidInjector.Factory<in.calteria.pillion.ridecharges.RideChargesFragment> {

            @java.lang.Override
            dagger.android.AndroidInjector<in.calteria.pillion.ridecharges.RideChargesFragment> create(in.calteria.pillion.ridecharges.RideChargesFragment instance);
        }
    }
}
