/*
 * Declares an abstract binding method that ties bindings in this module to
 * AgeVerifyFinalConfirmationActivity, despite the method's name.
 */
package in.calteria.revampedageverification.finalverification.di;

import in.calteria.revampedageverification.finalverification.ui.AgeVerifyFinalConfirmationActivity;

import org.jetbrains.annotations.NotNull;

public abstract class AgeVerifyFinalConfirmationBindingModule {

    @NotNull
    public abstract AgeVerifyFinalConfirmationActivity bindVerificationAnimationActivity();
}
