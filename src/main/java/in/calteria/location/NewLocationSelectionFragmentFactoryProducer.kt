/*
 * Supplies the view model factory. It uses the lazily resolved owner's default factory when the
 * owner has one, and otherwise the fragment's own default factory. Reading ownerDelegate.value
 * resolves the lazy owner on the first call.
 */
package `in`.calteria.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal class NewLocationSelectionFragmentFactoryProducer(private val thisViewModels: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerViewModelStoreOwner = ownerDelegate.value
        return ownerViewModelStoreOwner
            .let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory else thisViewModels.defaultViewModelProviderFactory }
    }
}
