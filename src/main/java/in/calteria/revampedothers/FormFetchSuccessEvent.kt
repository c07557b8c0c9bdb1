/*
 * Event carrying the fetched form response and whether the user is a guest.
 */
package `in`.calteria.revampedothers

import `in`.calteria.revampedothers.http.OthersFormResponse

data class FormFetchSuccessEvent(val response: OthersFormResponse, val isGuestUser: Boolean) : OthersEvent
