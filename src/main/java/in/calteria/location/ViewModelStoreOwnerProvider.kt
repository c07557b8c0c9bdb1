/*
 * Calls the producer again on every invocation and casts its result, so a null or
 * non-ViewModelStoreOwner result throws at that cast.
 */
package `in`.calteria.location

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
