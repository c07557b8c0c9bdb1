/*
 * Passes profile updates and three kinds of OTP verification straight to UpdateProfileApi and
 * returns its Retrofit Response unchanged. Callers such as UpdateProfileUseCase must check the
 * status and body themselves.
 */
package com.calteria.useronboarding.updateprofile.network

import com.calteria.useronboarding.updateprofile.UpdateProfileApi
import com.calteria.useronboarding.updateprofile.network.api.OtpVerifyRequest
import com.calteria.useronboarding.updateprofile.network.api.OtpVerifyResponse
import com.calteria.useronboarding.updateprofile.network.api.UpdateProfileRequest
import com.calteria.useronboarding.updateprofile.network.api.UpdateProfileResponse
import javax.inject.Inject
import retrofit2.Response

class UpdateProfileRepository @Inject constructor(private val apiService: UpdateProfileApi) {

    suspend fun updateUserData(updateProfileRequest: UpdateProfileRequest): Response<UpdateProfileResponse> {
        return apiService.updateUserNameAndEmail(updateProfileRequest)
    }
    /**
     * Neither call-based verification takes arguments, and nothing here catches an exception
     * thrown by the API call, so it reaches the caller.
     */
    suspend fun verifyOtpThroughCall(): Response<OtpVerifyResponse> {
        return apiService.verifyOtpThroughCall()
    }

    suspend fun verifyOtpThroughCallByPolling(): Response<OtpVerifyResponse> {
        return apiService.verifyOtpThroughCallByPolling()
    }

    suspend fun verifyOtpThroughClick(otp: OtpVerifyRequest): Response<OtpVerifyResponse> {
        return apiService.verifyOtpThroughClick(otp)
    }
}
