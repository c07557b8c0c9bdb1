/*
 * Creates view models from a Dagger-built map of providers keyed by view model class.
 */
package `in`.calteria.revampedageverification.finalverification.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject
constructor(private val viewModels: MutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Lookup uses the exact class as key, and a class absent from the map yields null.
        @Suppress("UNCHECKED_CAST")
        return viewModels[modelClass]?.get() as T
    }
}
