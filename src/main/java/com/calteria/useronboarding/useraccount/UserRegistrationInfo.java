/*
 * Reports the user's onboarding state as three separate boolean checks.
 */
package com.calteria.useronboarding.useraccount;

public interface  UserRegistrationInfo {
    boolean isOnBoarded();
    boolean isProfileUpdated();
    boolean isUserRegistered();
}
