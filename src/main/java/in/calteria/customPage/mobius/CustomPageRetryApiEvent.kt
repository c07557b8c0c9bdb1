/*
 * Event asking to reissue a page request, which is handled as a next-page load.
 */
package `in`.calteria.customPage.mobius

import `in`.calteria.customPage.data.CustomPageRequest

data class CustomPageRetryApiEvent(
    val request: CustomPageRequest
) : CustomPageEvent
