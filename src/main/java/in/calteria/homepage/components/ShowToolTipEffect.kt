/*
 * Pairs a Tooltip with a nullable Addresses value as a HomeEffect, so the location may be absent.
 */
package `in`.calteria.homepage.components

import com.calteria.pojo.Addresses
import `in`.calteria.home.Tooltip

data class ShowToolTipEffect(val tooltip: Tooltip, val location: Addresses?):HomeEffect
