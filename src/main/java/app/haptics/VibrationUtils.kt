/*
 * Vibrates once for durationMillis (400 ms by default). On API 26 and up it uses a one-shot
 * VibrationEffect at the default amplitude; below that it uses the deprecated millisecond
 * overload.
 */
package app.haptics

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

fun Vibrator.vibrateCompat(
    durationMillis: Long = 400,
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val vibe = VibrationEffect.createOneShot(
            durationMillis,
            VibrationEffect.DEFAULT_AMPLITUDE
        )
        vibrate(vibe)
    } else {
        @Suppress("DEPRECATION") vibrate(durationMillis)
    }
}
