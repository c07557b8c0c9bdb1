/*
 * Outcomes of the location blocker check. Only the variant that shows the blocker carries data:
 * the saved addresses to offer.
 */
package `in`.calteria.homepage.usecase

import com.calteria.pojo.Addresses

sealed class ResultLocationBlocker {
    data class PermissionsNotGivenShowBlocker(
        val addresses: List<Addresses>
    ) : ResultLocationBlocker()

    object PermissionGivenAndUpdateBlockerStatus : ResultLocationBlocker()
    object PermissionGivenForLocationOrManuallySetLocation : ResultLocationBlocker()
    object PermissionNotGivenButAppUpdateBlockerShown : ResultLocationBlocker()
}
