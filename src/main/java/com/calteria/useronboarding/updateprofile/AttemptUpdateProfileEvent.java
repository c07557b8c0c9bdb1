/*
 * Stateless singleton event. The private constructor keeps INSTANCE as the only instance.
 */
package com.calteria.useronboarding.updateprofile;

public final class AttemptUpdateProfileEvent extends UpdateProfileEvent {
    public static final AttemptUpdateProfileEvent INSTANCE = new AttemptUpdateProfileEvent();

    private AttemptUpdateProfileEvent() {
        super(null);
    }
}
