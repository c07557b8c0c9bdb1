/*
 * A ViewModel that also observes a lifecycle. Calling setLifecycle registers it with the owner,
 * and subclasses override only the callbacks they need, since each one here is empty.
 */
package `in`.calteria.store.storeCategoryV3.viewModel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

open class CalteriaViewModelExtension : ViewModel(), DefaultLifecycleObserver {

    /**
     * Nothing here removes the observer. When it is added, the lifecycle also replays the events
     * the owner has already passed.
     */
    fun setLifecycle(lifecycle: LifecycleOwner) {
        lifecycle.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

}
