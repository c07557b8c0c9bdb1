/*
 * Update-profile event that carries the server's data, which may be null.
 */
package com.calteria.useronboarding.updateprofile

data class UpdateProfileSuccessEvent(val serverResponseData: UpDateProfileData?) :
    UpdateProfileEvent()
