/*
 * Drives one pillion task, fixed by the id given at construction. Cancellation goes straight to
 * the cancel API. Observation re-fetches the order from the repository each time the refresh
 * dispatcher signals this task. taskStates turns each fetched order into a PillionState on the
 * main thread and deletes the stored order when its raw state is auto-cancelled.
 */
package `in`.calteria.pillion.lookingforpartner.driver

import com.calteria.activities.ChatApplication
import app.tracking.RefreshEventDispatcher
import `in`.calteria.pillion.cancellation.PillionCancellation
import `in`.calteria.pillion.network.PillionConfirmCancelRequest
import `in`.calteria.pillion.network.PillionConfirmCancelResponse
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class LegacyPillionTaskDriver(private val taskId: String, private val orderRepository: OrderRepository) :
	PillionTaskDriver {
	private val TAG = "LegacyPillionTaskDriver"

	override fun cancelRide(cancelRequest: PillionConfirmCancelRequest): Single<PillionConfirmCancelResponse> {
		// A fresh PillionCancellation and CompositeDisposable are built on every call, and the
		// request's own taskId is sent rather than the driver's.
		val pillionCancelRideApi =
			PillionCancellation(
				ChatApplication.getInstance(),
				CompositeDisposable()
			).pillionCancelRideApi
		return pillionCancelRideApi.confirmCancelRide(cancelRequest.taskId, cancelRequest)
	}

	override fun observePillionTask(): Observable<OrderListing> {
		CrashlyticsLogger.verbose("PILLION_RESPONSE: observePillionTask")
		// Disposing the returned observable disposes the inner subscription through setDisposable;
		// the emitter is never completed or errored.
		return Observable.create { emitter ->
			emitter.setDisposable(RefreshEventDispatcher
				.observePillionTask(taskId)
				.flatMap {
					CrashlyticsLogger.verbose("PILLION_RESPONSE: GOT PILLION EVENT")
					orderRepository.fetchPillionOrder(taskId).toObservable()
						.doOnError {
							CrashlyticsLogger.recordLog("Non fatal: LegacyPillionTaskDriver task data is null for task id: $taskId $it")
						}
						.onErrorResumeNext(Observable.empty())
				}.subscribe({ it ->
					emitter.onNext(it)
				}) {
					CrashlyticsLogger.recordLog("Non fatal: LegacyPillionTaskDriver task data is null for task id: $taskId $it")
				})
		}
	}

	override fun taskStates(): Observable<PillionState> {
		CrashlyticsLogger.verboseTagged(TAG, "getTaskStates $taskId")
		return observePillionTask()
			.observeOn(AndroidSchedulers.mainThread())
			.map {
				try {
					CrashlyticsLogger.verboseTagged(TAG, " .....######. $it")
					CrashlyticsLogger.verbose("PILLION_RESPONSE: MAKING NEW PILLION STATE")
					val calteriaPillionTaskState = CalteriaPillionTaskState.state(it.state)
					// state() reports auto-cancelled tasks as CANCELLED, so check the raw state
					if (it.state == CalteriaPillionTaskState.PILLION_AUTO_CANCELLED.toString()) {
						orderRepository.deleteOrder(it.taskId)
					}
					PillionState(
						calteriaPillionTaskState,
						it.pillionDisplayState,
						it.activeScreen
					)
				} catch (e: Exception) {
					// Any exception while mapping yields an UNKNOWN state with no display state,
					// keeping the stream alive.
					CrashlyticsLogger.verbose("PILLION_RESPONSE: PILLION ERROR " + e.message)
					PillionState(CalteriaPillionTaskState.unknown(), null, it.activeScreen)
				}
			}
	}
}
