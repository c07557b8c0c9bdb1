package `in`.calteria.homepage.components

import `in`.calteria.homepage.network.api.FabData

/**
 * A HomeEffect that carries one FabData value for the FAB button.
 */
data class ShowFABButtonEffect(val fabData: FabData) : HomeEffect
