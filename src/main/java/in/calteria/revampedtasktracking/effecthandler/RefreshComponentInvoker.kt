package `in`.calteria.revampedtasktracking.effecthandler

import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import effects.RefreshEffect
import io.reactivex.SingleSource
import kotlinx.coroutines.runBlocking

/**
 * Blocks the calling thread until the refreshed component has been fetched.
 */
internal class RefreshComponentInvoker(private val handler : TaskTrackingEffectHandler) : (RefreshEffect) -> SingleSource<out TaskEvent> {
    /**
     * runBlocking holds the calling thread until the suspend reads finish, so the returned Single
     * is already resolved.
     */
    override fun invoke(effect: RefreshEffect): SingleSource<out TaskEvent> = runBlocking{
        handler.refreshComponentEffect(effect)
    }

}
