/*
 * Two-state UI value: either no status tag, or a Tag wrapping a StatusTag.
 */
package `in`.calteria.revampedtasktracking.interfaces

import `in`.calteria.revampedtasktracking.data.remotemodels.StatusTag

sealed interface StatusTagUI {
    object NoTag : StatusTagUI
    data class Tag(val statusTag: StatusTag): StatusTagUI
}
