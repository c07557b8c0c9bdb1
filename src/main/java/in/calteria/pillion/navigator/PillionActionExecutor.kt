/*
 * Checks the user's active pillion tasks through the API before a pillion action or a repeat ride
 * goes ahead, then tells the Listener where to navigate. Both public methods send the same request
 * on the io scheduler and handle the result on the ui scheduler. Each shows the loader on
 * subscribe, hides it when the call ends, and reports failures through the listener. Callers keep
 * the returned Disposable and can dispose it to cancel the check.
 */
package `in`.calteria.pillion.navigator

import `in`.calteria.home.action.PillionAction
import `in`.calteria.home.action.executor.http.ActiveTasksRequest
import `in`.calteria.home.action.executor.http.ActiveTasksResponse
import `in`.calteria.home.action.executor.http.LookingForPartnerTask
import `in`.calteria.home.action.executor.http.NoPartnerFoundTask
import `in`.calteria.home.action.executor.http.PillionTaskCheckApi
import `in`.calteria.home.action.executor.http.RideInProgressTask
import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.disposables.Disposable

class PillionActionExecutor(
    private val userId: String,
    private val api: PillionTaskCheckApi,
    private val listener: Listener,
    private val schedulersProvider: SchedulersProvider,
    private val dependencies: Dependencies
) {

    private fun handlePillionIconClickedResponse(
        action: PillionAction,
        response: ActiveTasksResponse,
        source: String
    ) {
        // With no active task the user may book a new ride, and the action and source are passed
        // on unchanged.
        if (response.tasks.isEmpty()) {
            listener.gotoBookNewRide(action, source)
        } else {
            // Only the first task picks the screen, so any later tasks in the list are ignored.
            when (val task = response.tasks.first()) {
                is LookingForPartnerTask -> listener.gotoLookingForPartner(task)
                is RideInProgressTask -> listener.gotoPillionPostOrder(action, task)
                is NoPartnerFoundTask -> listener.gotoNoPartnerFound(action, task)
            }
        }
    }

    private fun handlePillionRepeatRideClickedResponse(
        response: ActiveTasksResponse,
        tasksId: String,
        source: String,
        funnelId: String?
    ) {
        // A ride can be repeated only when no task is active; otherwise a toast is shown and no
        // navigation happens.
        if (response.tasks.isEmpty()) {
            listener.goToRepeatRide(tasksId, source, funnelId)
        } else {
            dependencies.showToast("Cannot repeat; while another ride is in progress")
        }
    }

    fun pillionIconClicked(pillionAction: PillionAction, source: String): Disposable {
        return api.activeTasks(ActiveTasksRequest(userId))
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .doOnSuccess {
                handlePillionIconClickedResponse(pillionAction, it, source)
            }
            .doFinally {
                // doFinally runs after success, error or disposal, so the loader shown in
                // doOnSubscribe is hidden in each case.
                listener.hideCheckingPillionActiveTasksLoader()
            }
            .doOnSubscribe { listener.showCheckingPillionActiveTasksLoader() }
            .subscribe({ }, {
                // This receives request failures and also exceptions thrown by the success handler
                // in doOnSuccess.
                listener.showUnableToCheckActivePillionTasksError()
            })
    }

    fun repeatPillionRide(tasksId: String, source: String, funnelId: String?): Disposable {
        return api.activeTasks(ActiveTasksRequest(userId))
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .doOnSuccess {
                handlePillionRepeatRideClickedResponse(it, tasksId, source, funnelId)
            }
            .doFinally {
                listener.hideCheckingPillionActiveTasksLoader()
            }
            .doOnSubscribe { listener.showCheckingPillionActiveTasksLoader() }
            .subscribe({ }, {
                listener.showUnableToCheckActivePillionTasksError()
            })
    }

}
