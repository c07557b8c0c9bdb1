/*
 * Immutable value holding a location type, optional string metadata and a delete flag.
 */
package `in`.calteria.revampedothers.widgetemitteddata

data class AddressSelectionData(
    val locationType: String,
    val meta: Map<String, String>? = null,
    val delete: Boolean
)
