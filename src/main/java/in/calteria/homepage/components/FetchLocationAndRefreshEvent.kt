/*
 * HomeEvent with only an isGpsOn flag; data-class equality compares that flag.
 */
package `in`.calteria.homepage.components

data class FetchLocationAndRefreshEvent(val isGpsOn: Boolean) : HomeEvent
