/*
 * Ties a coroutine scope to an observed lifecycle: a job is made on create and cancelled on
 * destroy, and launched coroutines run on the IO dispatcher by default.
 */
package `in`.calteria.homepage.coroutineScopes

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class IOLifeCycleScope: CoroutineScope, DefaultLifecycleObserver {
    lateinit var job: Job

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A SupervisorJob keeps one failing child from cancelling its siblings.
        job = SupervisorJob()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        job.cancel()
    }

    override fun onPause(owner: LifecycleOwner) { }

    override fun onResume(owner: LifecycleOwner) { }

    override fun onStart(owner: LifecycleOwner) { }

    override fun onStop(owner: LifecycleOwner) { }

    /**
     * Reading this before onCreate throws, since job is still unset.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO
}
