/*
 * Stateless singleton effect. The effect handler runs notifyUploadCredentialsFailed for it on the
 * UI scheduler.
 */
package com.calteria.useronboarding.updateprofile;

public final class NotifyUploadCredentialsFailedEffect extends UpdateProfileEffect {
    public static final NotifyUploadCredentialsFailedEffect INSTANCE = new NotifyUploadCredentialsFailedEffect();

    private NotifyUploadCredentialsFailedEffect() {
        super(null);
    }
}
