/*
 * Wraps a TooltipConfig as a HomeEvent; equality follows the wrapped config's own equals.
 */
package `in`.calteria.homepage.components

import `in`.calteria.homepage.network.api.TooltipConfig

data class ShowFABTooltipEvent(val tooltipData:TooltipConfig): HomeEvent
