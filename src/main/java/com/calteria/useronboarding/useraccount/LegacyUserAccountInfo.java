package com.calteria.useronboarding.useraccount;

import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.AppPreferences;

import kotlin.text.StringsKt;

public final class LegacyUserAccountInfo implements UserRegistrationInfo {

    @Override
    public boolean isProfileUpdated() {
        final String profileUpdated = AppPreferences.getInstance().getProfileUpdated();
        // A null flag counts as not updated. Otherwise the stored string is compared against
        // "true".
        final boolean isProfileUpdated = profileUpdated != null && StringsKt.equals(profileUpdated, "true", true);
        // Even with the flag set, the profile is not reported as updated until CalteriaUtils says
        // sync has finished.
        return   isProfileUpdated && CalteriaUtils.isSyncFinished();
    }

    @Override
    public boolean isOnBoarded() {
        return isUserRegistered() && isProfileUpdated();
    }

    @Override
    public boolean isUserRegistered() {
        // Registration depends only on whether a user auth token is stored.
        return AppPreferences.getInstance().getUserAuthToken() != null;
    }
}
