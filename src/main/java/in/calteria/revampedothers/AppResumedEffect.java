/*
 * Stateless singleton effect for an app resume, used through the shared INSTANCE.
 */
package in.calteria.revampedothers;

import org.jetbrains.annotations.NotNull;

public final class AppResumedEffect implements OthersEffect {

    @NotNull
    public static final AppResumedEffect INSTANCE = new AppResumedEffect();

    private AppResumedEffect() {
    }
}
