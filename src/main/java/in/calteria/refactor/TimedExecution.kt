package `in`.calteria.refactor

import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import logging.CrashlyticsLogger

/**
 * ```
 * Evaluates the given computation,
 * within a specified timeout, else returns [defaultValue].
 * Allows reporting of timeouts by passing a [reportTimeout] block. Defaults to logging the exception
 * ```
 */
fun computeWithinTimeoutOrDefault(
    timeout: Long,
    defaultValue: String,
    eval: () -> String,
    reportTimeout: (TimeoutException) -> Unit = { CrashlyticsLogger.recordError(it) }
): () -> String =
    {
        val service = Executors.newSingleThreadExecutor()
        val future = service.submit(Callable { eval() })
        try {
            // Waits at most timeout milliseconds; an exception from eval arrives wrapped in
            // ExecutionException and propagates, because only timeouts are caught.
            future.get(timeout, TimeUnit.MILLISECONDS)
        } catch (e: TimeoutException) {
            reportTimeout(e)
            // stop eval if not already completed
            future.cancel(true)
            defaultValue
        } finally {
            // Runs on every path, so the executor created by each call is shut down.
            service.shutdownNow()
        }
    }
