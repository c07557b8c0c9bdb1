/*
 * Opens three lazily created preferences stores: two encrypted and one plain. Each lazy getter
 * first logs the current thread's stack trace, then opens its store. The encrypted stores use an
 * AES256_GCM master key. Only migratedPreferences goes through openPreferences, buildPreferences
 * and createEncryptedPreferences, so only its failures log device details before being rethrown.
 * Because the lazies are SYNCHRONIZED, a thrown initializer leaves the property unset, and the
 * next access runs the initializer again.
 */
package com.calteria.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import android.security.KeyStoreException
import android.text.format.DateFormat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.calteria.activities.ChatApplication
import logging.CrashlyticsLogger
import java.util.Date

/**
 * Opens the app's plain and encrypted shared preferences.
 */
object SecurePrefs {

    /**
     * Lazily opened encrypted [SharedPreferences] named
     * "preferences_migrated_for_security_fix".
     */
    @JvmStatic
    val migratedPreferences: SharedPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The log is written before opening, so the stack trace of the first access is recorded
        // even if opening then throws.
        CrashlyticsLogger.logger.recordLog("lazy init: preferences_migrated_for_security_fix\n" +
                with(AppHelpers) { Thread.currentThread().stackTrace.stackTraceToString() }
        )
        // This is routed through buildPreferences, so a failure here also logs the country, time,
        // uptime and KeyStore details before it is rethrown.
        ChatApplication.getInstance()
            .openPreferences("preferences_migrated_for_security_fix")
    }

    /**
     * Lazily opened [EncryptedSharedPreferences] named
     * "secured_preferences_aux_shared_preference".
     */
    val securedPreferences: SharedPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CrashlyticsLogger.logger.recordLog(
            "lazy init: secured_preferences_aux_shared_preference\n" +
                with(AppHelpers) { Thread.currentThread().stackTrace.stackTraceToString() }
        )
        val masterKeyForEncryption = MasterKey.Builder(ChatApplication.appContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // This is created directly rather than through buildPreferences, so a failure skips the
        // device-detail logging and propagates straight out of the getter.
        val prefs = EncryptedSharedPreferences.create(
            ChatApplication.appContext,
            "secured_preferences_aux_shared_preference",
            masterKeyForEncryption,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        prefs
    }

    /**
     * Lazily opened plain [SharedPreferences] named
     * "preferences_aux_shared_preference".
     */
    val auxPreferences: SharedPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CrashlyticsLogger.logger.recordLog(
            "lazy init: preferences_aux_shared_preference\n" +
                with(AppHelpers) { Thread.currentThread().stackTrace.stackTraceToString() }
        )
        // This store is unencrypted, and MODE_PRIVATE limits the file to this app.
        ChatApplication.getInstance().getSharedPreferences(
            "preferences_aux_shared_preference",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Builds the [EncryptedSharedPreferences] through the "MasterKey".
     */
    @Throws(Exception::class)
    fun createEncryptedPreferences(
        context: Context,
        name: String
    ): SharedPreferences {
        CrashlyticsLogger.logger.recordLog("Building the encrypted shared preferences")
        // The application context is used whatever context is passed in, such as an Activity.
        val masterKeyForEncryption = MasterKey.Builder(context.applicationContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        // Key names are encrypted with deterministic AES256_SIV, so the same name always maps to
        // the same stored key and lookups work; values use AES256_GCM.
        val preferences: SharedPreferences = EncryptedSharedPreferences.create(
            context.applicationContext,
            name,
            masterKeyForEncryption,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        return preferences
    }

    /**
     * Builds the preferences
     *
     * @param context The context to access the [SharedPreferences]
     * @param name The name of the [SharedPreferences]
     *
     * @return the [EncryptedSharedPreferences]; on failure the error details are
     * logged and the [Exception] is rethrown
     */
    @Synchronized
    private fun buildPreferences(context: Context, name: String): SharedPreferences =
        try {
            // The method is @Synchronized on the object, so concurrent builds are serialized; only
            // Exception is caught, not Error.
            createEncryptedPreferences(context, name)
        } catch (exception: Exception) {
            // The "hh" pattern with "a" gives a 12-hour hour followed by an AM/PM marker.
            val currentTime: String = DateFormat
                .format("yyyy-MM-dd hh:mm:ss a", Date()).toString()
            // This reads the configuration's primary locale; displayCountry is empty when that
            // locale has no country.
            val country: String = context.resources.configuration.locale.displayCountry
            CrashlyticsLogger.logger.recordLog(
                "Country: $country, Time : $currentTime, SystemUpTime: ${
                    SystemClock.uptimeMillis()
                }"
            )
            CrashlyticsLogger.logger.recordLog("Error occurred while trying to build shared preferences, trying to recover")
            // The extra KeyStoreException accessors are only read on API 33 (TIRAMISU) and above;
            // any other exception type skips this block.
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                exception is KeyStoreException
            ) {
                CrashlyticsLogger.logger.recordLog(
                    "KeyStoreException(isTransientFailure: ${exception.isTransientFailure}, " +
                        "numericErrorCode: ${exception.numericErrorCode}, " +
                        "requiresUserAuthentication: ${exception.requiresUserAuthentication()})"
                )
            }
            // The original exception is rethrown unchanged, so the caller's lazy getter fails, and
            // a later access retries.
            throw exception
        }

    /**
     * Opens the preferences for [context]
     *
     * @param context The context of the [SharedPreferences]
     * @param name The name of the [SharedPreferences]
     *
     * @return the [EncryptedSharedPreferences] or throws an [Exception]
     */
    private fun Context.openPreferences(
        name: String
    ): SharedPreferences = SecurePrefs.buildPreferences(context = this, name = name)
}
