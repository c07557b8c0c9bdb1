/*
 * Reads the device's accessibility and display state from a Context: touch exploration, enabled
 * spoken-feedback services, display inversion, animator duration scale, night mode and font scale.
 * Settings reads that raise SettingNotFoundException are recorded through CrashlyticsLogger and
 * answered with a fallback, so these checks return a plain value instead of throwing. The
 * companion constants are string keys under which these values can be reported.
 */
package `in`.calteria.util

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import logging.CrashlyticsLogger

class AccessibilityUtils {

    fun isAccessibilityHintEnabled(context: Context): Boolean {
        return try {
            val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            am.isTouchExplorationEnabled
        } catch (ex: Settings.SettingNotFoundException) {
            CrashlyticsLogger.recordError(ex)
            false
        }
    }

    fun isScreenReaderOn(context: Context): Boolean {
        // True only when the manager is enabled and at least one enabled service gives spoken
        // feedback; if the system service is not an AccessibilityManager, the safe cast yields
        // null and the result is false.
        return try {
            (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.let { am ->
                am.isEnabled && am.getEnabledAccessibilityServiceList(
                    AccessibilityServiceInfo.FEEDBACK_SPOKEN
                ).isNotEmpty()
            } ?: false
        } catch (ex: Settings.SettingNotFoundException) {
            CrashlyticsLogger.recordError(ex)
            false
        }
    }

    fun isHighContrastEnabled(context: Context): Boolean {
        val contentResolver: ContentResolver = context.contentResolver
        return try {
            // Any nonzero stored value counts as on, and a missing setting gives false.
            Settings.Secure.getInt(contentResolver, Settings.Secure.ACCESSIBILITY_DISPLAY_INVERSION_ENABLED) != 0
        } catch (ex: Settings.SettingNotFoundException) {
            CrashlyticsLogger.recordError(ex)
            false
        }
    }

    fun isReducedMotionEnabled(context: Context): Boolean {
        val animatorDurationScale: Float =
            try {
                Settings.Global.getFloat(
                    context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE
                )
            } catch (ex: Settings.SettingNotFoundException) {
                CrashlyticsLogger.recordError(ex)
                // A missing setting falls back to the normal scale of 1, so it reads as motion not
                // reduced.
                1f
            }
        // Only an exact 0 counts as reduced motion; a slowed scale such as 0.5 still returns
        // false.
        return (animatorDurationScale == 0f)
    }

    fun isDarkModeEnabled(context: Context): Boolean {
        // The infix and binds tighter than ==, so uiMode is masked to its night bits before the
        // comparison; NIGHT_NO and NIGHT_UNDEFINED both give false.
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    fun getFontScale(context: Context): Float {
        // 1.0 is the default size, and larger user-chosen text gives values above 1.
        return context.resources.configuration.fontScale
    }

    companion object {
        const val IS_SCREEN_READER_ON = "is_screen_reader_on"
        const val IS_ACCESSIBILITY_HINT_ENABLED = "is_accessibility_hint_enabled"
        const val IS_HIGH_CONTRAST_ENABLED = "is_high_contrast_enabled"
        const val IS_REDUCED_MOTION_ENABLED = "is_reduced_motion_enabled"
        const val IS_DARK_MODE_ON = "is_dark_mode_on"
        const val FONT_SIZE_SCALE = "font_size_scale"
    }
}
