/*
 * Injector pieces for BookMyRideFragment: a subcomponent that injects one fragment, its Factory
 * that builds from that fragment, and an abstract method exposing the Factory as a raw
 * AndroidInjector.Factory.
 */
package in.calteria.pillion.dependencies;

public abstract class PillionInjectorsModule_BookMyRideFragment {

    private PillionInjectorsModule_BookMyRideFragment() {
        super();
    }

    /**
     * The typed Factory goes in, and the untyped AndroidInjector.Factory type comes out.
     */
    public abstract dagger.android.AndroidInjector.Factory bindAndroidInjectorFactory(in.calteria.pillion.dependencies.PillionInjectorsModule_BookMyRideFragment.BookMyRideFragmentSubcomponent.Factory builder);

    public interface BookMyRideFragmentSubcomponent extends dagger.android.AndroidInjector<in.calteria.pillion.bookmyride.BookMyRideFragment> {

        @java.lang.Override
        void inject(in.calteria.pillion.bookmyride.BookMyRideFragment instance);

        public interface Factory extends dagger.android.AndroidInjector.Factory<in.calteria.pillion.bookmyride.BookMyRideFragment> {

            @java.lang.Override
            dagger.android.AndroidInjector<in.calteria.pillion.bookmyride.BookMyRideFragment> create(in.calteria.pillion.bookmyride.BookMyRideFragment instance);
        }
    }
}
