package `in`.calteria.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.CrashlyticsLogger

/**
 *
 * Performs the network call and hands its result to saveResult, blocking the caller until done
 *
 */
fun <T> networkDBCall(
    performNetworkCall: suspend () -> Result<T>,
    saveResult: (Result<T>) -> Unit
) {
    // Blocks the calling thread until both the call and the save finish, so a main-thread caller
    // would freeze.
    runBlocking {
        val result = performNetworkCall.invoke()
        saveResult(result)
    }
}

/**
 *
 * Emits a loading result, then the result of the network call
 *
 */
fun <T> networkLiveData(performNetworkCall: suspend () -> Result<T>): LiveData<Result<T>> {
    return liveData {
        CrashlyticsLogger.logger.errorTagged("NLD", " called ", null)
        emit(Result.loading())
        val result = performNetworkCall.invoke()
        CrashlyticsLogger.logger.errorTagged("NLD", " called $result", null)
        emit(result)
    }
}

/**
 * Database values are emitted as success, so network data reaches observers only after
 * saveCallResult writes it to the database.
 */
fun <T, A> resultLiveData(
    queryDatabase: () -> LiveData<T>,
    performNetworkCall: suspend () -> Result<A>,
    saveCallResult: suspend (A) -> Unit,
    shouldFetch: (T?) -> Boolean
): LiveData<Result<A>> =
    liveData(Dispatchers.IO) {
        emit(Result.loading())
        val source = queryDatabase.invoke()
        // Await the first, disk value
        val value = await(source)
        // A fresh query is emitted as source, so later database changes reach the observers
        emitSource(queryDatabase.invoke().map { Result.success(it) as Result<A> })

        // The fetch decision looks only at the first database value.
        if (shouldFetch(value)) {
            val response = performNetworkCall.invoke()
            if (response.status == Result.Status.SUCCESS) {
                // A success whose data is null throws here.
                saveCallResult(response.data!!)
            } else if (response.status == Result.Status.ERROR) {
                // The error is emitted with the database data from a fresh query, so later
                // database changes still reach observers.
                emitSource(queryDatabase.invoke().map { Result(Result.Status.ERROR, it, response.throwable) as Result<A> })
            }
        }
    }

suspend private fun <T> await(data: LiveData<T>): T? {
    // observeForever and removeObserver must run on the main thread.
    return withContext(Dispatchers.Main) {
        val deferred = CompletableDeferred<T?>()
        val observer = Observer<T?> { value ->
            if (deferred.isActive) {
                deferred.complete(value)
            }
        }

        try {
            data.observeForever(observer)
            deferred.await()
        } finally {
            // Removes the observer even when the wait is cancelled.
            data.removeObserver(observer)
        }
    }
}
