package `in`.calteria.location

import com.calteria.location.CalteriaLocationManager

/**
 * Each call builds a new CalteriaLocationManager; nothing is cached.
 */
internal object CalteriaLocationProvider: () -> CalteriaLocationManager {
    override fun invoke() = CalteriaLocationManager()
}
