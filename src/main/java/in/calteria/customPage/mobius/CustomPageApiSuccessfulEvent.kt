/*
 * Event carrying the CustomPageResponse of a successful custom page call.
 */
package `in`.calteria.customPage.mobius

import `in`.calteria.customPage.data.CustomPageResponse

data class CustomPageApiSuccessfulEvent(val response: CustomPageResponse) : CustomPageEvent
