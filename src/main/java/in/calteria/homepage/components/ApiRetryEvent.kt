package `in`.calteria.homepage.components

/*
 * Mvi Components
 * */
data class ApiRetryEvent(val isGpsOn :Boolean) : HomeEvent
