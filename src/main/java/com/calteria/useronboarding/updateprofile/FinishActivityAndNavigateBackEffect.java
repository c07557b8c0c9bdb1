/*
 * Stateless singleton effect. The effect handler maps it to navigateBackToStartingSource without
 * passing a scheduler.
 */
package com.calteria.useronboarding.updateprofile;

public final class FinishActivityAndNavigateBackEffect extends UpdateProfileEffect {
    public static final FinishActivityAndNavigateBackEffect INSTANCE = new FinishActivityAndNavigateBackEffect();

    private FinishActivityAndNavigateBackEffect() {
        super(null);
    }
}
