/*
 * Data class effect carrying the text to show in a popup.
 */
package `in`.calteria.dominos

data class ShowPopupEffect(val text:String) :DominosEffect(){

}
