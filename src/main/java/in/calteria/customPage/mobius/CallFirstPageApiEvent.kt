/*
 * A CustomPageEvent carrying the CustomPageRequest for the first page call.
 */
package `in`.calteria.customPage.mobius

import `in`.calteria.customPage.data.CustomPageRequest

data class CallFirstPageApiEvent(val request: CustomPageRequest) : CustomPageEvent
