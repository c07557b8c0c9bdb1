/*
 * Collects view model initializers keyed by Java class and builds a ViewModelFactory2; registering
 * a class twice keeps both entries, and the later one's result is used.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    val initializerList = mutableListOf<ViewModelInitializer<*>>()

    fun <VM : ViewModel> addInitializer(
        clazz: KClass<VM>, initializer: (CreationExtras) -> VM,
    ) {
        initializerList.add(
            ViewModelInitializer(
                clazz.java,
                initializer
            )
        )
    }

    fun build(): ViewModelProvider.Factory {
        // The factory receives a copy of the list as an array, so later addInitializer calls do
        // not change it.
        return ViewModelFactory2(*initializerList.toTypedArray())
    }
}
