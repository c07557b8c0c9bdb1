/*
 * Carries the name and email strings sent to update the profile.
 */
package com.calteria.useronboarding.updateprofile

data class UpdateProfileRequest(
    val name: String,
    val email: String
)
