/*
 * Turns the repository's profile-update response into a Result.
 */
package com.calteria.useronboarding.updateprofile.domain

import com.calteria.useronboarding.updateprofile.network.UpdateProfileRepository
import com.calteria.useronboarding.updateprofile.network.api.UpdateProfileRequest

class UpdateProfileUseCase(val repository: UpdateProfileRepository) {

    suspend fun execute(request: UpdateProfileRequest): Result {
        val result = repository.updateUserData(request)
        // Success needs an HTTP 2xx status, a body code of exactly "200" and non-null data, and it
        // wraps the whole body. Any other response becomes a Failure carrying body.error, which is
        // null when there is no body.
        return if (result.isSuccessful && result.body() != null && result.body()?.code == "200" && result.body()!!.data != null) {
            Result.Success(result.body())
        } else Result.Failure(result.body()?.error)
    }
}
