package app.datasource

/**
 * A source of remote data that can be told to fetch afresh from its API ([refreshApi]) or to
 * update from its current remote stream ([update]).
 */
interface DataSource {
    fun refreshApi()

    fun update()
}
