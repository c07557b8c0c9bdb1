/*
 * Wraps a list of Addresses in one object.
 */
package com.calteria.pojo

data class RecentAddresses(val addresses: List<Addresses>)
