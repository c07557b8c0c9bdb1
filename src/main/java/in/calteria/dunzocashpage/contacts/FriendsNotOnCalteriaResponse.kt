/*
 * Holds a list of names paired with an integer ttl.
 */
package `in`.calteria.dunzocashpage.contacts

data class FriendsNotOnCalteriaResponse(val names: List<String>, val ttl: Int)
