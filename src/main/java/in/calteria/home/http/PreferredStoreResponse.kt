/*
 * Holds an optional DiscoveryItem plus error and code strings, all defaulting to null.
 */
package `in`.calteria.home.http

import com.calteria.pojo.DiscoveryItem
import java.io.Serializable

data class PreferredStoreResponse(
    val data: DiscoveryItem? = null,
    var error: String? = null,
    var code: String? = null
) : Serializable
