/*
 * Data class wrapping a single storeMetaString value.
 */
package `in`.calteria.dominos.dominosSummary

data class DominosEdvComboItemsRequest(val storeMetaString: String)
