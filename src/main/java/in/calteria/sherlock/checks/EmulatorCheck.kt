/*
 * Judges whether the app runs on an emulator by matching fixed android.os.Build values. It emits
 * the verdict once, as an EmulatorResult through a Single.
 */
package `in`.calteria.sherlock.checks

import android.os.Build.BRAND
import android.os.Build.DEVICE
import android.os.Build.FINGERPRINT
import android.os.Build.MANUFACTURER
import android.os.Build.MODEL
import android.os.Build.PRODUCT
import `in`.calteria.sherlock.Check
import io.reactivex.Single

class EmulatorCheck : Check<EmulatorResult> {

    override val name = NAME

    /**
     * The Build fields are read again on each subscription, and the Single always succeeds. An
     * emulator is reported through the failed result, not as an error. Because && binds tighter
     * than ||, the BRAND and DEVICE prefixes count only when both match.
     */
    override fun perform(): Single<EmulatorResult> = Single.create { emitter ->
      // Build properties that are typical of emulator images
      val isEmulator: Boolean = FINGERPRINT.startsWith("generic")
          || FINGERPRINT.startsWith("unknown")
          || MODEL.contains("google_sdk")
          || MODEL.contains("Emulator")
          || MODEL.contains("Android SDK built for x86")
          || MANUFACTURER.contains("Genymotion")
          || BRAND.startsWith("generic")
          && DEVICE.startsWith("generic")
          || "google_sdk" == PRODUCT
      if (isEmulator) emitter.onSuccess(EmulatorResult.failed())
      else emitter.onSuccess(EmulatorResult.passed())
    }

    companion object {
    	const val NAME = "emulator"
	}
}
