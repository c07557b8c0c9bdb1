/*
 * Retrofit service for profile updates and OTP verification against gateway proxy paths. Four of
 * the five methods take a Kotlin Continuation and return Object, so Kotlin sees them as suspending
 * functions that yield a Response. The remaining overload returns an RxJava Single for Rx callers.
 * Both profile-update methods hit the same PATCH path.
 */
package com.calteria.useronboarding.updateprofile;

import com.calteria.useronboarding.updateprofile.network.api.OtpVerifyRequest;
import com.calteria.useronboarding.updateprofile.network.api.OtpVerifyResponse;
import com.calteria.useronboarding.updateprofile.network.api.UpdateProfileRequest;
import com.calteria.useronboarding.updateprofile.network.api.UpdateProfileResponse;

import kotlin.coroutines.Continuation;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

public interface UpdateProfileApi {
    /**
     * As a suspend call that returns Response, a non-2xx status comes back as an unsuccessful
     * Response rather than as a thrown exception, so callers must check it.
     */
    @PATCH("/api/gateway/proxy/espresso/v4/user/update_user_data/")
    Object updateUserNameAndEmail(
            @NotNull @Body UpdateProfileRequest updateProfileRequest,
            @NotNull Continuation<? super Response<UpdateProfileResponse>> continuation
    );

    /**
     * The same endpoint for the Rx update-profile screen (UpdateProfileEffectHandler), with that
     * screen's request and response.
     */
    @PATCH("/api/gateway/proxy/espresso/v4/user/update_user_data/")
    Single<com.calteria.useronboarding.updateprofile.UpdateProfileResponse> updateUserNameAndEmail(
            @NotNull @Body com.calteria.useronboarding.updateprofile.UpdateProfileRequest updateProfileRequest);

    /**
     * Sends a POST with no request body and reads the result as an OtpVerifyResponse.
     */
    @POST("/api/gateway/proxy/espresso/v4/user/initiate_call_verification/")
    Object verifyOtpThroughCall(@NotNull Continuation<? super Response<OtpVerifyResponse>> continuation);

    /**
     * Sends the entered OTP as the OtpVerifyRequest body.
     */
    @POST("/api/gateway/proxy/espresso/v4/user/verify_otp/")
    Object verifyOtpThroughClick(
            @NotNull @Body OtpVerifyRequest otpVerifyRequest,
            @NotNull Continuation<? super Response<OtpVerifyResponse>> continuation
    );


    /**
     * A GET with no body that reads the call-verification status, so it can be repeated after
     * verifyOtpThroughCall to poll.
     */
    @GET("/api/gateway/proxy/espresso/v4/user/call_verification_status/")
    Object verifyOtpThroughCallByPolling(@NotNull Continuation<? super Response<OtpVerifyResponse>> continuation);
}
