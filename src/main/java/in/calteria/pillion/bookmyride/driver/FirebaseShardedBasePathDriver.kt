/*
 * Implements ShardedBasePathDriver; saveBasePath accepts a base path and performs no work.
 */
package `in`.calteria.pillion.bookmyride.driver

class FirebaseShardedBasePathDriver: ShardedBasePathDriver {
    override fun saveBasePath(basePath: String) {
    }
}
