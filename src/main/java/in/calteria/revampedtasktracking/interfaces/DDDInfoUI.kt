/*
 * Two-state UI value: either no DDD details, or an Info wrapping a DDDInfo.
 */
package `in`.calteria.revampedtasktracking.interfaces

import `in`.calteria.revampedtasktracking.data.remotemodels.DDDInfo

sealed interface DDDInfoUI {
    object NoInfo : DDDInfoUI
    data class Info(val dddInfo: DDDInfo) : DDDInfoUI
}
