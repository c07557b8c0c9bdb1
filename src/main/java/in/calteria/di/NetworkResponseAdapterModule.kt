/*
 * Provides logging: the default LoggerProvider, and the LogInterface that
 * CrashlyticsLogger.getInstance returns for that provider.
 */
package `in`.calteria.di

import logging.CrashlyticsLogger
import logging.DefaultLoggerProvider
import logging.LogInterface
import logging.LoggerProvider

class NetworkResponseAdapterModule {

    fun getCalteriaLogger(postLogsToRemoteInterface: LoggerProvider):LogInterface{
        return CrashlyticsLogger.getInstance(postLogsToRemoteInterface) as LogInterface
    }
    fun getPostLogsToRemoteInterface():LoggerProvider{
        return DefaultLoggerProvider.get()
    }
}
