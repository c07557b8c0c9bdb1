/*
 * Runs a subclass's execute on the injected dispatcher and wraps the outcome in a Result, so
 * callers receive Success or Error instead of a thrown exception.
 */
package com.calteria.obvetec.domain

import android.util.Log
import com.calteria.obvetec.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A base class for a suspending use case.
 */
abstract class SuspendUseCase<in P, R>(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    private val TAG: String = "SuspendUseCase"

    suspend operator fun invoke(parameters: P): com.calteria.obvetec.result.Result<R> {
        // Exceptions thrown inside withContext reach this catch, and a null message is logged as
        // an empty string.
        return try {
            // Moving all use case's executions to the injected dispatcher
            withContext(coroutineDispatcher) {
                execute(parameters).let {
                    com.calteria.obvetec.result.Result.Success(it)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            com.calteria.obvetec.result.Result.Error(e)
        }
    }

    /**
     * Subclasses may throw here, and invoke turns any Exception into Result.Error.
     */
    @Throws(RuntimeException::class)
    abstract suspend fun execute(parameters: P): R
}
