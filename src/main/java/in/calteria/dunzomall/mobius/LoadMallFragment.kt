/*
 * Mall effect that carries the MallScreenData it is built with.
 */
package `in`.calteria.dunzomall.mobius

import `in`.calteria.dunzomall.data.MallScreenData

data class LoadMallFragment(val storeScreenData: MallScreenData): MallEffect
