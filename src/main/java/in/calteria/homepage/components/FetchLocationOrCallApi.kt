/*
 * HomeEffect holding a pickup Addresses that may be null, plus a GPS flag.
 */
package `in`.calteria.homepage.components

import com.calteria.pojo.Addresses

data class FetchLocationOrCallApi(val currentPickup: Addresses?, val isGpsOn: Boolean) : HomeEffect
