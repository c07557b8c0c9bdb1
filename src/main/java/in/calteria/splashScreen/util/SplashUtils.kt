/*
 * Caches splash JSON as "dynamicSplash.json" in the app cache directory and later reopens that
 * file as a stream. Writing is synchronous; reading runs on the IO dispatcher and returns null
 * instead of throwing.
 */
package `in`.calteria.splashScreen.util

import android.content.Context
import logging.AppLogger
import `in`.calteria.extensions.isNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.CrashlyticsLogger
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream

object SplashUtils {
    /**
     * Write failures are logged and swallowed, so the declared IOException can only come from
     * closing the writer in finally.
     */
    @Throws(IOException::class)
    fun storeSplashJsonInAppCache(context: Context, splashJson: String) {
        var bw: BufferedWriter? = null
        try {
            // The file name must match the one read in getSplashJsonInputStream; FileWriter
            // replaces any existing content.
            val onFile = File(context.cacheDir, "dynamicSplash.json")
            val fw = FileWriter(onFile)
            bw = BufferedWriter(fw)
            bw.write(splashJson)
            bw.flush()
        } catch (ex: IndexOutOfBoundsException) {
            CrashlyticsLogger.recordLog("exception occurred during storeSplashJsonInAppCache invocation - ")
            CrashlyticsLogger.recordError(ex)
            AppLogger.e(ex)
        } catch (ex: IllegalArgumentException) {
            CrashlyticsLogger.recordLog("exception occurred during storeSplashJsonInAppCache invocation - ")
            CrashlyticsLogger.recordError(ex)
            AppLogger.e(ex)
        } catch (ex: IOException) {
            CrashlyticsLogger.recordLog("exception occurred during storeSplashJsonInAppCache invocation - ")
            CrashlyticsLogger.recordError(ex)
            AppLogger.e(ex)
        } finally {
            // bw is still null if opening the file failed, and then nothing is closed.
            bw?.close()
        }
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    suspend fun getSplashJsonInputStream(
        context: Context,
        url: String?
    ): InputStream? {
        return withContext(Dispatchers.IO) {
            // The url is only checked for null or empty; it does not choose the file, which is
            // always the cached "dynamicSplash.json".
            if (isNullOrEmpty(url)) return@withContext null
            try {
                return@withContext FileInputStream(
                    File(
                        context.cacheDir,
                        "dynamicSplash.json"
                    )
                )
            } catch (ex: FileNotFoundException) {
                AppLogger.e(ex)
            } catch (ex: IOException) {
                AppLogger.e(ex)
                CrashlyticsLogger.recordLog("exception occurred during getSplashJsonInputStream invocation - ")
                CrashlyticsLogger.recordError(ex)
            } catch (ex: SecurityException) {
                AppLogger.e(ex)
                CrashlyticsLogger.recordLog("exception occurred during getSplashJsonInputStream invocation - ")
                CrashlyticsLogger.recordError(ex)
            }
            // This is reached only after a caught exception, so every failure path gives null.
            return@withContext null
        }
    }
}
