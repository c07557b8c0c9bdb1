/*
 * A HomeEffect carrying the current pickup address, which may be null.
 */
package `in`.calteria.homepage.components

import com.calteria.pojo.Addresses

data class ChangeAddressInActionPerformer(
    val currentPickup: Addresses?
) : HomeEffect
