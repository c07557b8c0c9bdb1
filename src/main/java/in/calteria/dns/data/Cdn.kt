package `in`.calteria.dns.data

/**
 * Single shared instance of this home data source.
 */
object Cdn : HomeServerDataSource()
