/*
 * Effect carrying the request for a next-page or retried page load.
 */
package `in`.calteria.customPage.mobius

import `in`.calteria.customPage.data.CustomPageRequest

data class CustomPageNextPageApiEffect(
    val customPageRequest: CustomPageRequest
) : CustomPageEffect
