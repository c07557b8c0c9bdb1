package `in`.calteria.location

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the view model creation extras, falling back to the owner's defaults.
 *
 * @param extrasProducer ViewModel CreationExtras callback.
 */
@PublishedApi
internal class NewLocationSelectionFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * An explicit extrasProducer always wins, and the lazy owner is then never resolved. Otherwise
     * the owner's defaults are used, or Empty if it has none.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: ownerDelegate.value
            .let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty }
}
