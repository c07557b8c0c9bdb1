package app.cache

/**
 * Told by CacheStatusDataSource, on open, that the requested range of key is already in the cache.
 */
interface CacheStatusListener {
    fun onCacheStatus(key: String, cached: Boolean)
}
