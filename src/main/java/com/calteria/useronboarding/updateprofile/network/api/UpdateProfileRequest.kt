/*
 * Holds the name, email and phone sent in a profile update.
 */
package com.calteria.useronboarding.updateprofile.network.api

data class UpdateProfileRequest(
    val name: String,
    val email: String,
    val phone: String
)
