/*
 * Declares an abstract binding method that names AgeVerificationActivity as the activity this
 * module's bindings concern.
 */
package in.calteria.revampedageverification.di;

import in.calteria.revampedageverification.activities.AgeVerificationActivity;

import org.jetbrains.annotations.NotNull;

public abstract class AgeVerificationBindingModule {
    @NotNull
    public abstract AgeVerificationActivity bindAgeVerificationActivity();
}
