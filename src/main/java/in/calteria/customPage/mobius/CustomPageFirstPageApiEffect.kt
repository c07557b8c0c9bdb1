/*
 * An effect asking the loop to fetch the first custom page for the given request.
 */
package `in`.calteria.customPage.mobius

import `in`.calteria.customPage.data.CustomPageRequest

data class CustomPageFirstPageApiEffect(val customPageRequest: CustomPageRequest): CustomPageEffect
