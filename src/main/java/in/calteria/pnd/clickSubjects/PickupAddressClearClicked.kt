/*
 * ClickSubjects value with no data; every use shares this one object.
 */
package `in`.calteria.pnd.clickSubjects

object PickupAddressClearClicked : ClickSubjects()
