package com.calteria.utils

/**
 * The signed-in user's session state (user id, auth token, profile, per-user flags) is kept in
 * [AppPreferences]; Kotlin code reaches it under this name as well.
 */
typealias UserSession = AppPreferences
