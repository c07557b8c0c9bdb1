package app.cache

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Remembers the keys the cache reported as held, so a player can tell whether its video is read
 * from the cache. Reports come from the loader threads, hence the concurrent set.
 */
class PlayerFactory : CacheStatusListener {

    private val cachedKeys: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

    override fun onCacheStatus(key: String, cached: Boolean) {
        if (cached) cachedKeys.add(key) else cachedKeys.remove(key)
    }

    /**
     * True once the cache has reported id as held.
     */
    fun isAllowed(id: String): Boolean = cachedKeys.contains(id)
}
