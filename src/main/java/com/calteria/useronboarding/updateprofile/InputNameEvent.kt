/*
 * Profile-update event carrying the raw name text the user entered.
 */
package com.calteria.useronboarding.updateprofile

data class InputNameEvent(val name: String):UpdateProfileEvent()
