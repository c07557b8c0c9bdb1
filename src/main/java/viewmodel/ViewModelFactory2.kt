/*
 * Builds view models from class-to-initializer pairs, using the initializers whose class equals
 * the requested one.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory2(vararg val initializers: ViewModelInitializer<*>) :
        ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>) =
        super.create(modelClass)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras): VM {
        // The last initializer registered for the class wins
        val viewModel = initializers.filter {
            it.clazz == modelClass
        }.map {
            // Every matching initializer runs, not only the last; a result that is not a ViewModel
            // becomes null, and lastOrNull then returns that null.
            it.initializer(extras) as? ViewModel
        }.lastOrNull()
        if (viewModel == null) {
            // Reached when no initializer matches the class or the last match produced something
            // other than a ViewModel.
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }
        return viewModel as VM
    }
}
