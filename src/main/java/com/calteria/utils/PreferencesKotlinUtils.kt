package com.calteria.utils

import android.content.SharedPreferences

object PreferencesKotlinUtils {

    /**
     * The app's main preferences: the same file AppPreferences reads and writes.
     */
    val sharedPreferences: SharedPreferences
        get() = SecurePrefs.migratedPreferences
}
