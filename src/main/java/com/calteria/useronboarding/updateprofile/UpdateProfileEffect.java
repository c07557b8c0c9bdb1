/*
 * Abstract base of the update-profile effects. The marker constructor only delegates to the
 * protected no-argument one.
 */
package com.calteria.useronboarding.updateprofile;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UpdateProfileEffect {
    protected UpdateProfileEffect() {
    }

    public UpdateProfileEffect(DefaultConstructorMarker marker) {
        this();
    }
}
