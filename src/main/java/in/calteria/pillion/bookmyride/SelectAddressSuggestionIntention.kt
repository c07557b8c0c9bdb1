/*
 * Intention carrying the address suggestion the user selected, wrapped in its adapter event.
 */
package `in`.calteria.pillion.bookmyride

import `in`.calteria.pillion.bookmyride.adapter.SelectSuggestionEvent

data class SelectAddressSuggestionIntention(
  val selectSuggestionEvent: SelectSuggestionEvent,
) : BookMyRideIntention()
