/*
 * Stateless singleton event that the effect handler emits in place of any error from the update
 * call.
 */
package com.calteria.useronboarding.updateprofile;

public final class UpdateProfileFailedEvent extends UpdateProfileEvent {
    public static final UpdateProfileFailedEvent INSTANCE = new UpdateProfileFailedEvent();

    private UpdateProfileFailedEvent() {
        super(null);
    }
}
