/*
 * Builds ViewModels from an injected map of class to Provider, using one shared Singleton
 * instance. An exact key match wins. Otherwise the first key in map iteration order that is a
 * subtype of the requested class is used.
 */
package `in`.calteria.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: MutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<out ViewModel>? = creators[modelClass]
        if (creator == null) {
            // Fall back to the first registered class that is a subtype of the requested one.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            // Thrown when no registered class matches, even by subtype.
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        try {
            // The cast is unchecked, and any exception from the provider is rethrown wrapped in a
            // RuntimeException.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
