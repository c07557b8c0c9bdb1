package `in`.calteria.layers.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * The adapter factory for the app's JSON types. Every such type has a Kotshi adapter next to it,
 * named after the type: Foo gets KotshiFooJsonAdapter and the nested Foo.Bar gets
 * KotshiFoo_BarJsonAdapter, in Foo's package. The adapter is found by that name and built with the
 * Moshi instance, or without arguments when it needs none (the checkout models of in.core.checkout.model
 * have theirs in checkout.json, as <Type>JsonAdapter, the sync API's in.core.welvozo.api in welvozo.json,
 * two in.core actions in app.feedback.action, the in.core.model widgets in json.adapters).
 * Types without such an adapter, and
 * requests with qualifier annotations, are left to the other factories.
 */
internal object KotshiApplicationJsonAdapterFactory : JsonAdapter.Factory {

    private val NO_ADAPTER = Any()

    /**
     * The adapter constructor per raw type, or NO_ADAPTER once a lookup has failed.
     */
    private val constructors = ConcurrentHashMap<Class<*>, Any>()

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type)
        val constructor = constructors.getOrPut(rawType) { findConstructor(rawType) ?: NO_ADAPTER }
        if (constructor !is Constructor<*>) return null
        val adapter = if (constructor.parameterTypes.isEmpty()) {
            constructor.newInstance()
        } else {
            constructor.newInstance(moshi)
        }
        return adapter as JsonAdapter<*>
    }

    private fun findConstructor(rawType: Class<*>): Constructor<*>? {
        if (rawType.isPrimitive || rawType.isArray) return null
        val packageName = rawType.name.substringBeforeLast('.', "")
        val nestedName = rawType.name.substringAfterLast('.').replace('$', '_')
        val adapterName = (if (packageName.isEmpty()) "" else "$packageName.") + "Kotshi" + nestedName + "JsonAdapter"
        // The checkout models' adapters are kept apart, in checkout.json, named <Type>JsonAdapter (a
        // few <Type>Adapter); so are the sync API's (in.core.welvozo.api), in welvozo.json, and the
        // in.core actions SearchBubbleAction and ToggleNotificationAction, in app.feedback.action, and the
        // in.core.model widgets' in json.adapters, named <Type>JsonAdapter.
        val names = when (packageName) {
            "in.core.checkout.model" -> listOf(adapterName, "checkout.json.${nestedName}JsonAdapter",
                "checkout.json.${nestedName}Adapter")
            "in.core.welvozo.api" -> listOf(adapterName, "welvozo.json.${nestedName}JsonAdapter")
            "in.core" -> listOf(adapterName, "app.feedback.action.${nestedName}JsonAdapter")
            "in.core.model" -> listOf(adapterName, "json.adapters.${nestedName}JsonAdapter")
            else -> listOf(adapterName)
        }
        val adapterClass = names.firstNotNullOfOrNull {
            try {
                Class.forName(it, false, rawType.classLoader ?: javaClass.classLoader)
            } catch (e: ClassNotFoundException) {
                null
            }
        } ?: return null
        if (!JsonAdapter::class.java.isAssignableFrom(adapterClass)) return null
        val constructor = adapterClass.declaredConstructors.firstOrNull {
            it.parameterTypes.contentEquals(arrayOf(Moshi::class.java))
        } ?: adapterClass.declaredConstructors.firstOrNull { it.parameterTypes.isEmpty() }
        constructor?.isAccessible = true
        return constructor
    }
}
