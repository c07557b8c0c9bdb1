package screenstate

import java.io.Serializable

/**
 * Why AppConfigUpdateActivity is opened; it travels in the activity's "screen_state" extra, so it
 * is Serializable.
 */
sealed class ScreenState : Serializable

/**
 * A guest user: only the config is loaded before home opens.
 */
object GuestSyncMode : ScreenState()

/**
 * A signed-in user on a fresh start: the config is loaded and the first sync runs.
 */
object InitialSyncMode : ScreenState()

/**
 * Just after OTP verification: the config is loaded blocking on the new user, then the sync runs.
 */
object ScreenStateVerified : ScreenState()
