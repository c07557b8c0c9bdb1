/*
 * Profile-update event carrying the raw email text the user entered.
 */
package com.calteria.useronboarding.updateprofile

data class InputEmailEvent(val email: String):UpdateProfileEvent()
