package util

/**
 * Default values for optional map fields of screen data.
 */
object MapDefaults {

    /**
     * An empty map, for analytics meta that a caller does not pass.
     */
    @JvmStatic
    fun <K, V> defaultMap(): Map<K, V> = emptyMap()
}
