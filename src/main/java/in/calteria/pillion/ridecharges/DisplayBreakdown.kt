/*
 * One fare row as two HTML strings, a label and its value, shown by the fare breakdown adapter.
 */
package `in`.calteria.pillion.ridecharges

data class DisplayBreakdown(val keyHtml: String, val valueHtml: String)
