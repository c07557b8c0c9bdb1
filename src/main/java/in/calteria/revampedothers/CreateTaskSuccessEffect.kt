/*
 * Effect carrying the task returned after a successful creation.
 */
package `in`.calteria.revampedothers

import `in`.calteria.revampedorderlisting.data.local.OrderListing

data class CreateTaskSuccessEffect(
    val task : OrderListing
) : OthersEffect
