/*
 * Abstract class with three abstract methods, each naming one payments screen type:
 * PaymentsWrapperActivity, EnterCvvDialogFragment and AllPaymentsOptionDialogFragment. Each of the
 * matching AndroidInjectorsModule_ classes declares the injector subcomponent and factory for that
 * type.
 */
package in.calteria.pillion.dependencies;

public abstract class AndroidInjectorsModule {

    @org.jetbrains.annotations.NotNull
    public abstract com.calteria.activities.PaymentsWrapperActivity paymentsWrapperActivity();

    @org.jetbrains.annotations.NotNull
    public abstract com.calteria.dialogfragments.EnterCvvDialogFragment contributeEnterCvvDialogFragment();

    @org.jetbrains.annotations.NotNull
    public abstract com.calteria.dialogfragments.AllPaymentsOptionDialogFragment allPaymentsOptionDialogFragment();

    public AndroidInjectorsModule() {
        super();
    }
}
