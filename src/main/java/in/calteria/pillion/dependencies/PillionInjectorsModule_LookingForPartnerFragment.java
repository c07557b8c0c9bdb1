/*
 * Injector pieces for LookingForPartnerFragment. The nested subcomponent injects one fragment and
 * is built by its Factory from that fragment. The private constructor blocks outside instantiation
 * and subclassing.
 */
package in.calteria.pillion.dependencies;

public abstract class PillionInjectorsModule_LookingForPartnerFragment {

    private PillionInjectorsModule_LookingForPartnerFragment() {
        super();
    }

    /**
     * Declares the typed Factory under the raw AndroidInjector.Factory type.
     */
    public abstract dagger.android.AndroidInjector.Factory bindAndroidInjectorFactory(in.calteria.pillion.dependencies.PillionInjectorsModule_LookingForPartnerFragment.LookingForPartnerFragmentSubcomponent.Factory builder);

    public interface LookingForPartnerFragmentSubcomponent extends dagger.android.AndroidInjector<in.calteria.pillion.lookingforpartner.LookingForPartnerFragment> {

        @java.lang.Override
        void inject(in.calteria.pillion.lookingforpartner.LookingForPartnerFragment instance);

        /**
         * create is called with the fragment being injected, giving one injector per fragment
         * instance.
         */
        public interface Factory extends dagger.android.AndroidInjector.Factory<in.calteria.pillion.lookingforpartner.LookingForPartnerFragment> {

            @java.lang.Override
            dagger.android.AndroidInjector<in.calteria.pillion.lookingforpartner.LookingForPartnerFragment> create(in.calteria.pillion.lookingforpartner.LookingForPartnerFragment instance);
        }
    }
}
