/*
 * Callbacks the effect handler invokes for the navigate-back effect and the upload-failed effect.
 */
package com.calteria.useronboarding.updateprofile;

public interface UpdateProfileActions {
    void navigateBackToStartingSource();

    void notifyUploadCredentialsFailed();
}
