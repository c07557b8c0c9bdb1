/*
 * Carries an area id and a city id, both Int, so positional calls must keep areaId first.
 */
package `in`.calteria.homepage.components

data class SplashConfigApiEffect(val areaId: Int, val cityId: Int) : HomeEffect
