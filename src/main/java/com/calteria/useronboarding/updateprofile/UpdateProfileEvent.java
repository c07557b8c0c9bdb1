/*
 * Abstract base of the update-profile events. The marker constructor only delegates to the
 * protected no-argument one.
 */
package com.calteria.useronboarding.updateprofile;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UpdateProfileEvent {
    protected UpdateProfileEvent() {
    }

    public UpdateProfileEvent(DefaultConstructorMarker marker) {
        this();
    }
}
