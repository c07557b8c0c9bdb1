/*
 * UserProfileRepository whose saveUserProfile throws Kotlin's NotImplementedError synchronously on
 * every call, so callers never get a Single back.
 */
package com.calteria.useronboarding.updateprofile;

import io.reactivex.Single;

import kotlin.NotImplementedError;

public final class SharedPreferencesUserProfileRepository implements UserProfileRepository {
    @Override
    public final Single<Boolean> saveUserProfile(UpDateProfileData upDateProfileData) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
