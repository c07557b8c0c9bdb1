/*
 * Emitted on a suggestion click; SuggestionViewType sets exactly one of address or placeId.
 */
package `in`.calteria.pillion.bookmyride.adapter

import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.bookmyride.LocationField

data class SelectSuggestionEvent(
    val field: LocationField,
    val address: NeoAddress? = null,
    val placeId: String? = null
)
