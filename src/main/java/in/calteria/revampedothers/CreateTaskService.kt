/*
 * Runs the create-task API call and keeps its outcome so a second subscriber can get the same
 * result. createTask clears the cache on subscription, passes the wrapper's result to its caller,
 * then stores it and notifies any registered listener. listenForTaskCreatedInBackground either
 * replays the cached outcome at once or registers that listener so it completes when the call
 * ends. parseError pulls the server error out of an HTTP failure, using a parser chosen by the
 * wrapper's flow flag.
 */
package `in`.calteria.revampedothers

import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.others.http.CreateTaskRequest
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import io.reactivex.Single
import retrofit2.HttpException
import app.error.ServerErrorParser
import arrow.core.Either
import io.reactivex.rxkotlin.subscribeBy

class CreateTaskService(
    private val iOthersApiWrapper: IOthersApiWrapper
) {

    interface TaskFetchedListener {
        fun onTaskFetchApiCompleted()
    }

    // Outcome of the last createTask call, replayed to background listeners
    private var cache: Either<OrderListing, Throwable>? = null

    fun createTask(
        request: CreateTaskRequest
    ): Single<OrderListing> {
        return Single.create { emitter ->
            cache = null
            iOthersApiWrapper.createTaskApi(request).subscribeBy(
                { error ->
                    emitter.tryOnError(error)
                    // The cache is filled before the listener fires, so the listener reads this
                    // call's outcome.
                    cache = Either.Right(error)
                    taskFetchedListener?.onTaskFetchApiCompleted()
                }, { orderListing ->
                    emitter.onSuccess(orderListing)
                    cache = Either.Left(orderListing)
                    taskFetchedListener?.onTaskFetchApiCompleted()
                })
        }
    }

    /**
     * At most one background subscriber waits at a time; a later listen call replaces it.
     */
    private var taskFetchedListener: TaskFetchedListener? = null

    fun listenForTaskCreatedInBackground(): Single<OrderListing> {
        return Single.create { emitter ->
            if (cache == null) {
                taskFetchedListener = object : TaskFetchedListener {
                    override fun onTaskFetchApiCompleted() {
                        when (val c = cache) {
                            is Either.Right -> {
                                emitter.tryOnError(c.value)
                            }
                            is Either.Left -> {
                                emitter.onSuccess(c.value)
                            }
                            else -> {}
                        }
                        // Cleared after delivery, so each registered listener receives exactly one
                        // outcome.
                        taskFetchedListener = null
                    }
                }
            } else {
                // A cached outcome is replayed immediately, covering a task call that finished
                // before this subscription.
                when (val c = cache) {
                    is Either.Right -> {
                        emitter.onError(c.value)
                    }
                    is Either.Left -> {
                        emitter.onSuccess(c.value)
                    }
                    else -> {
                        //Do nothing
                    }
                }
            }
        }
    }

    fun parseError(throwable : HttpException): ServerErrorResponse.ServerError? {
        // isNewFlow selects which parser reads the error body; null comes back when parsing yields
        // nothing.
        val parsedError = if(iOthersApiWrapper.isNewFlow()){
            ServerErrorParser.parse(throwable)?.error
        } else {
            ErrorHandler.tryParse(throwable)?.error
        }
        return parsedError
    }
}
