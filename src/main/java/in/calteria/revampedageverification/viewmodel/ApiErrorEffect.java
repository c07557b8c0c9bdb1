/*
 * Single shared effect object for an API error; the private constructor keeps INSTANCE as the only
 * one.
 */
package in.calteria.revampedageverification.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class ApiErrorEffect implements AgeVerificationEffect {
    @NotNull
    public static final ApiErrorEffect INSTANCE = new ApiErrorEffect();

    private ApiErrorEffect() {}
}
