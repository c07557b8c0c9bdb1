/*
 * Holds the update-profile screen state as an immutable parcelable value. Each input or API step
 * returns a modified copy, moving apiState from IDLE through LOADING to SUCCESS or FAILED.
 */
package com.calteria.useronboarding.updateprofile

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdateProfileModel(
    val name: Name,
    val email: Email,
    val apiState: ApiState,
    val serverResponseData: UpDateProfileData?
) : Parcelable {
    fun inputEmail(email: String) = copy(email = Email(email))
    fun inputName(name: String) = copy(name = Name(name))
    fun isReadyToUpdateProfile() = this.isValidNameAndEmail()
    fun startUploadingCredentials() = copy(apiState = ApiState.LOADING)
    /**
     * Success stores the possibly null server data with the state change, so both update in one
     * copy.
     */
    fun apiSuccessful(data: UpDateProfileData?) = copy(
        apiState = ApiState.SUCCESS,
        serverResponseData = data
    )

    fun apiFailed() = copy(apiState = ApiState.FAILED)
    private fun isValidNameAndEmail() = name.isValid && email.isValid

    companion object {
        val EMPTY = UpdateProfileModel(
            name = Name(""),
            email = Email(""),
            apiState = ApiState.IDLE,
            serverResponseData = null
        )
    }
}
