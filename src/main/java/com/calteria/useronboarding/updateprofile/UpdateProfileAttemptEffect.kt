/*
 * Profile-update effect carrying a name and an email string.
 */
package com.calteria.useronboarding.updateprofile

data class UpdateProfileAttemptEffect(val name: String, val email: String) : UpdateProfileEffect() {

}
