/*
 * Declares a sealed root type; getHomeBaseUrl returns CalteriaInfra as one of these sources.
 */
package `in`.calteria.dns.data

sealed class HomeServerDataSource
