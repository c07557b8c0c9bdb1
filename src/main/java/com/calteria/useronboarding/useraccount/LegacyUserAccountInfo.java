package com.calteria.useronboarding.useraccount;

import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.UserSession;

import kotlin.text.p_2;

public final class LegacyUserAccountInfo implements UserRegistrationInfo {

    @Override
    public boolean isProfileUpdated() {
        final String profileUpdated = UserSession.getInstance().getProfileUpdated();
        // A null flag counts as not updated. Otherwise the stored string is compared against
        // "true".
        final boolean isProfileUpdated = profileUpdated != null && p_2.y(profileUpdated, "true", true);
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
        return UserSession.getInstance().getUserAuthToken() != null;
    }
}
