package `in`.calteria.homepage.components

import `in`.calteria.homepage.network.api.TooltipConfig

/**
 * A HomeEffect that carries one TooltipConfig for the FAB tooltip.
 */
data class ShowFABTooltipEffect(val tooltipData: TooltipConfig) : HomeEffect
