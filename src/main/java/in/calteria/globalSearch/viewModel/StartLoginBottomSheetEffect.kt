/*
 * Carries login screen data, logicScreenData, as a GlobalSearchEffect; its type is
 * BottomSheetLoginUtils.OpenLoginActivityData.
 */
package `in`.calteria.globalSearch.viewModel

import `in`.calteria.deferredregistration.BottomSheetLoginUtils

data class StartLoginBottomSheetEffect(val logicScreenData: BottomSheetLoginUtils.OpenLoginActivityData) :
    GlobalSearchEffect
