/*
 * Declares the injector pieces for AllPaymentsOptionDialogFragment. A nested subcomponent injects
 * one dialog instance, its nested Factory creates that subcomponent from the instance, and an
 * abstract method exposes the Factory as the raw AndroidInjector.Factory type.
 */
package in.calteria.pillion.dependencies;

public abstract class AndroidInjectorsModule_AllPaymentsOptionDialogFragment {

    private AndroidInjectorsModule_AllPaymentsOptionDialogFragment() {
        super();
    }

    /**
     * Takes the typed nested Factory and declares the raw AndroidInjector.Factory as its result,
     * so the typed factory is offered under the untyped key.
     */
    public abstract dagger.android.AndroidInjector.Factory bindAndroidInjectorFactory(in.calteria.pillion.dependencies.AndroidInjectorsModule_AllPaymentsOptionDialogFragment.AllPaymentsOptionDialogFragmentSubcomponent.Factory builder);

    public interface AllPaymentsOptionDialogFragmentSubcomponent extends dagger.android.AndroidInjector<com.calteria.dialogfragments.AllPaymentsOptionDialogFragment> {

        @java.lang.Override
        void inject(com.calteria.dialogfragments.AllPaymentsOptionDialogFragment instance);

        /**
         * create receives the exact dialog instance, so each subcomponent serves a single dialog.
         */
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.calteria.dialogfragments.AllPaymentsOptionDialogFragment> {

            @java.lang.Override
            dagger.android.AndroidInjector<com.calteria.dialogfragments.AllPaymentsOptionDialogFragment> create(com.calteria.dialogfragments.AllPaymentsOptionDialogFragment instance);
        }
    }
}
