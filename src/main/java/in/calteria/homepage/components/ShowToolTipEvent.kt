/*
 * Pairs a Tooltip with a nullable Addresses location as a HomeEvent, with the same fields as
 * ShowToolTipEffect.
 */
package `in`.calteria.homepage.components

import com.calteria.pojo.Addresses
import `in`.calteria.home.Tooltip

data class ShowToolTipEvent(val tooltip: Tooltip, val location: Addresses?):HomeEvent
