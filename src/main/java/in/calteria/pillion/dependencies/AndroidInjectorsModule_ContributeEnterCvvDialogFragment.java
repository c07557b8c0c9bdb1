/*
 * Injector pieces for EnterCvvDialogFragment. The nested subcomponent injects one dialog, and its
 * Factory builds it from that dialog. The private constructor keeps code outside the class from
 * creating or subclassing it.
 */
package in.calteria.pillion.dependencies;

public abstract class AndroidInjectorsModule_ContributeEnterCvvDialogFragment {

    private AndroidInjectorsModule_ContributeEnterCvvDialogFragment() {
        super();
    }

    /**
     * Declares the typed nested Factory under the raw AndroidInjector.Factory type.
     */
    public abstract dagger.android.AndroidInjector.Factory bindAndroidInjectorFactory(in.calteria.pillion.dependencies.AndroidInjectorsModule_ContributeEnterCvvDialogFragment.EnterCvvDialogFragmentSubcomponent.Factory builder);

    public interface EnterCvvDialogFragmentSubcomponent extends dagger.android.AndroidInjector<com.calteria.dialogfragments.EnterCvvDialogFragment> {

        @java.lang.Override
        void inject(com.calteria.dialogfragments.EnterCvvDialogFragment instance);

        /**
         * create takes the dialog being injected and returns an injector tied to that one
         * instance.
         */
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.calteria.dialogfragments.EnterCvvDialogFragment> {

            @java.lang.Override
            dagger.android.AndroidInjector<com.calteria.dialogfragments.EnterCvvDialogFragment> create(com.calteria.dialogfragments.EnterCvvDialogFragment instance);
        }
    }
}
