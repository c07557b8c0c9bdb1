/*
 * Reads the JVM module name of a continuation's class by reflection and caches the three Method
 * handles on first use. If any lookup throws, the all-null notOnJava9 marker is cached and every
 * later call returns null at once.
 */
package coroutines

import java.lang.reflect.Method

internal object ModuleNameRetriever {
    private class Cache(
        @JvmField val getModuleMethod: Method?,
        @JvmField val getDescriptorMethod: Method?,
        @JvmField val getNameMethod: Method?
    )

    // Marker cache used when the module reflection methods are unavailable
    private val notOnJava9 = Cache(null, null, null)
    /**
     * Null until the first getModuleName call fills it.
     */
    private var cache: Cache? = null

    fun getModuleName(continuation: BaseContinuationImpl): String? {
        val cache = cache ?: buildCache(continuation)
        if (cache === notOnJava9) return null

        // Each reflective step returns null as soon as its result is null.
        val module = cache.getModuleMethod?.invoke(continuation.javaClass) ?: return null
        val descriptor = cache.getDescriptorMethod?.invoke(module) ?: return null
        return cache.getNameMethod?.invoke(descriptor) as? String
    }

    private fun buildCache(continuation: BaseContinuationImpl): Cache =
        try {
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            // Loaded through the continuation's own class loader rather than by direct reference.
            val getDescriptorMethod =
                continuation.javaClass.classLoader.loadClass("java.lang.Module").getDeclaredMethod("getDescriptor")
            val getNameMethod = continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
                .getDeclaredMethod("name")
            Cache(getModuleMethod, getDescriptorMethod, getNameMethod)
                .also { cache = it }
        } catch (e: Exception) {
            notOnJava9.also { cache = it }
        }
}
