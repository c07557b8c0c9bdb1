package com.calteria.useronboarding.updateprofile.di;

import com.calteria.useronboarding.fragments.OtpVerifyFragment;
import com.calteria.useronboarding.updateprofile.UpdateProfileBottomSheetDialogFragment;
import com.calteria.useronboarding.updateprofile.UpdateProfileFragment;

import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

/**
 * The interface Update profile component.
 */
@ActivityScope
public interface UpdateProfileComponent {
    /**
     * Inject
     *
     * @param otpVerifyFragment the otp verify fragment
     */
    void inject(@NotNull OtpVerifyFragment otpVerifyFragment);

    /**
     * Inject
     *
     * @param updateProfileBottomSheetDialogFragment the update profile bottom sheet dialog fragment
     */
    void inject(@NotNull UpdateProfileBottomSheetDialogFragment updateProfileBottomSheetDialogFragment);

    /**
     * Inject
     *
     * @param updateProfileFragment the update profile fragment
     */
    void inject(@NotNull UpdateProfileFragment updateProfileFragment);
}
