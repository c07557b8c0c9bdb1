/*
 * Carries login screen data, loginScreenData, as a GlobalSearchEvent; the same
 * OpenLoginActivityData type as the matching effect.
 */
package `in`.calteria.globalSearch.viewModel

import `in`.calteria.deferredregistration.BottomSheetLoginUtils

data class StartLoginBottomSheetEvent(val loginScreenData: BottomSheetLoginUtils.OpenLoginActivityData) :
    GlobalSearchEvent
