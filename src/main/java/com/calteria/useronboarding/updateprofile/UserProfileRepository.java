package com.calteria.useronboarding.updateprofile;

import io.reactivex.Single;

/**
 * Stores the profile the user entered. SharedPreferencesUserProfileRepository implements it.
 */
public interface UserProfileRepository {
   Single<Boolean> saveUserProfile(UpDateProfileData upDateProfileData);
}
