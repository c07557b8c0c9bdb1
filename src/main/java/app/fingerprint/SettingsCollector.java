/*
 * Reads system settings, input methods, sensors, NFC, keyguard and ringer state as strings, then
 * packs them into one JSON object in collectSettings under keys from nativeUtils.getKeyValue. That
 * JSON text is stored as a single map entry. Many getters read Settings.Global on API 17 and above
 * and fall back to Secure or System settings below that, all through SettingsHelper.
 * getAirplaneModeTimestamp also writes to default shared preferences, so collecting has a lasting
 * side effect.
 */
package app.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.preference.PreferenceManager;

import com.calveria.android.internal.NativeUtils;

import java.util.List;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONObject;

import shield.core.SettingsHelper;

public class SettingsCollector extends MapCollector {

    public final Context mContext;
    public final NativeUtils nativeUtils;

    public SettingsCollector(Context ctx, NativeUtils nativeUtils) {
        this.nativeUtils = nativeUtils;
        mContext = ctx;
    }

    /**
     * Joins the package names of installed input methods with ", "; a null or empty list gives "".
     */
    public final String getInputMethods() {
        InputMethodManager ims = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethods = ims.getInputMethodList();
        if (inputMethods != null && inputMethods.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < inputMethods.size(); i++) {
                builder.append(inputMethods.get(i).getPackageName());
                if ((i + 1) < inputMethods.size())
                    builder.append(", ");
            }

            return builder.toString();
        }
        return "";
    }

    /**
     * ADB_ENABLED is read from Global settings on API 17 and above, and from Secure settings on
     * older releases; the stored text is returned as-is.
     */
    public final String getAdbEnabled() {
        if (SettingsHelper.isApiAtLeast(17))
            return SettingsHelper.getGlobalString(mContext, Settings.Global.ADB_ENABLED);

        return SettingsHelper.getSecureString(mContext, Settings.Secure.ADB_ENABLED);
    }

    /**
     * While airplane mode is on, this records the current time under last_airplane_mode_on and
     * returns it. While it is off, it returns the last recorded time, or "-1" if none exists. The
     * value is therefore the last time this method saw airplane mode on, not when the mode was
     * switched on.
     */
    public final String getAirplaneModeTimestamp() {
        int airplaneMode = 0;
        if (SettingsHelper.isApiAtLeast(17)) {
            airplaneMode = SettingsHelper.getGlobalInt(mContext, Settings.Global.AIRPLANE_MODE_ON);
        } else {
            airplaneMode = SettingsHelper.getSystemInt(mContext, Settings.System.AIRPLANE_MODE_ON);
        }
        if (airplaneMode == 1) {
            String currentTimestamp = String.valueOf(System.currentTimeMillis());
            try {
                // apply writes asynchronously, and a failure is ignored so the timestamp is still
                // returned.
                PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("last_airplane_mode_on", currentTimestamp).apply();
            } catch (Exception ignore) {

            }
            return currentTimestamp;
        } else {
            // don't care about updating the stored value
            return PreferenceManager.getDefaultSharedPreferences(mContext).getString("last_airplane_mode_on", "-1");
        }
    }

    public final String getAutoTime() {
        if (SettingsHelper.isApiAtLeast(17))
            return String.valueOf(SettingsHelper.getGlobalInt(mContext, Settings.Global.AUTO_TIME));

        return String.valueOf(SettingsHelper.getSecureInt(mContext, "auto_time"));
    }

    public final String getAutoTimeZone() {
        if (SettingsHelper.isApiAtLeast(17))
            return String.valueOf(SettingsHelper.getGlobalInt(mContext, Settings.Global.AUTO_TIME_ZONE));

        return String.valueOf(SettingsHelper.getSecureInt(mContext, "auto_time_zone"));
    }

    public final String getBluetoothOn() {
        if (SettingsHelper.isApiAtLeast(17))
            return String.valueOf(SettingsHelper.getGlobalInt(mContext, Settings.Global.BLUETOOTH_ON));

        return String.valueOf(SettingsHelper.getSecureInt(mContext, Settings.Secure.BLUETOOTH_ON));
    }

    /**
     * On API 17 and above the value comes from Global settings, on API 16 from System settings,
     * and on older releases it is the constant "0".
     */
    public final String getDevelopmentSettingsEnabled() {
        if (SettingsHelper.isApiAtLeast(17))
            return String.valueOf(SettingsHelper.getGlobalInt(mContext, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED));
        else if (SettingsHelper.isApiAtLeast(16))
            return String.valueOf(SettingsHelper.getSystemInt(mContext, "development_settings_enabled"));

        return "0";
    }

    public final String getDeviceProvisioned() {
        if (SettingsHelper.isApiAtLeast(17))
            return SettingsHelper.getGlobalString(mContext, Settings.Global.DEVICE_PROVISIONED);

        return SettingsHelper.getSecureString(mContext, Settings.Secure.DEVICE_PROVISIONED);
    }

    public final String getEndButtonBehavior() {
        return String.valueOf(SettingsHelper.getSecureInt(mContext, "end_button_behavior"));
    }

    public final String getHapticFeedbackEnabled() {
        return String.valueOf(SettingsHelper.getSecureInt(mContext, "haptic_feedback_enabled"));
    }

    /**
     * Gives "-1" without an NFC adapter, "0" when NFC is off, "1" when it is on, and "error" if
     * the query throws.
     */
    public final String getNfcState() {
        try {
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(mContext);
            if (adapter == null) {
                return "-1";
            }
            boolean nfcEnabled = adapter.isEnabled();
            if (!nfcEnabled) {
                return "0";
            }
            return "1";
        } catch (Exception e) {
            return "error";
        }
    }


    public final String getUnknownSourcesState() {
        if (SettingsHelper.isApiAtLeast(17))
            return String.valueOf(SettingsHelper.getSecureInt(mContext, Settings.Secure.INSTALL_NON_MARKET_APPS));
        return String.valueOf(SettingsHelper.getSecureInt(mContext, Settings.Secure.INSTALL_NON_MARKET_APPS));
    }

    public final String isKeyguardSecure2() {
        KeyguardManager myKM = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        // 1 when the keyguard is secured by a PIN, pattern, password or SIM lock, otherwise 0.
        return String.valueOf(myKM.isKeyguardSecure() ? 1 : 0);
    }

    public final String getScreenOffTimeout() {
        return String.valueOf(SettingsHelper.getSecureInt(mContext, "screen_off_timeout"));
    }

    public final String getStayOnWhilePluggedIn() {
        if (SettingsHelper.isApiAtLeast(17))
            return String.valueOf(SettingsHelper.getGlobalInt(mContext, Settings.Global.STAY_ON_WHILE_PLUGGED_IN));

        return String.valueOf(SettingsHelper.getSecureInt(mContext, "stay_on_while_plugged_in"));
    }

    /**
     * Maps the ringer mode to a name; any mode outside the three known ones is also reported as
     * NORMAL.
     */
    public final String getRingerMode2() {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return "SILENT";
            case AudioManager.RINGER_MODE_VIBRATE:
                return "VIBRATE";
            case AudioManager.RINGER_MODE_NORMAL:
                return "NORMAL";
        }
        return "NORMAL";
    }

    public final String getSettingsClassName() {
        return SettingsHelper.getStringValue(mContext, "settings_classname");
    }

    /**
     * Joins the names of all sensors with ", ", skipping null entries; a null list gives "".
     */
    public final String getSensorNames() {
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);

        StringBuilder stringBuilder = new StringBuilder();
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
            if (sensors != null) {
                for (Sensor sensor: sensors) {
                    if (sensor == null)
                        continue;
                    if (stringBuilder.length() == 0) {
                        stringBuilder.append(sensor.getName());
                    }
                    else {
                        stringBuilder.append(", ");
                        stringBuilder.append(sensor.getName());
                    }
                }
            }
        return stringBuilder.toString();
    }

    public final String getScreenBrightness() {
        // Raw text from System settings; this can be null when the setting is absent.
        return Settings.System.getString(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
    }

    public final String getShowPassword() {
        return String.valueOf(SettingsHelper.getSecureInt(mContext, "show_password"));
    }

    public final String getScreenBrightnessMode() {
        return Settings.System.getString(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
    }

    public final String getSoundEffectsEnabled() {
        return String.valueOf(SettingsHelper.getSystemInt(mContext, Settings.System.SOUND_EFFECTS_ENABLED));
    }

    public final String getAccelerometerRotation() {
        return String.valueOf(SettingsHelper.getSystemInt(mContext, Settings.System.ACCELEROMETER_ROTATION));
    }

    public final String getAutoCaps() {
        return String.valueOf(SettingsHelper.getSecureInt(mContext, "auto_caps"));
    }

    public final String getAutoPunctuate() {
        return String.valueOf(SettingsHelper.getSecureInt(mContext, "auto_punctuate"));
    }

    public final String getAutoReplace() {
        return String.valueOf(SettingsHelper.getSecureInt(mContext, "auto_replace"));
    }

    public final String getDtmfTone() {
        return String.valueOf(SettingsHelper.getSecureInt(mContext, "dtmf_tone"));
    }

    public final String getDateFormat() {
        return Settings.System.getString(mContext.getContentResolver(), Settings.System.DATE_FORMAT);
    }

    public final String getDefaultInputMethod() {
        return SettingsHelper.getStringValue(mContext, "default_input_method");
    }

    /**
     * All settings go into one JSON object, which is written under the "bc" key only when
     * nativeUtils.isNativeEnabled() is true. The map is returned unchanged otherwise.
     */
    public ConcurrentMap collectSettings() {
        // Every value goes into this object, which is stored only when native collection is
        // enabled; otherwise it is discarded.
        JSONObject obj = new JSONObject();
        if (nativeUtils.isNativeEnabled()) {
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bd"), getAdbEnabled());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("be"), getScreenBrightness());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bf"), getScreenBrightnessMode());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bg"), getRingerMode2());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bh"), getSensorNames());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bi"), getInputMethods());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("cf"), getDefaultInputMethod());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bj"), getAccelerometerRotation());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bk"), getDateFormat());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bl"), getDeviceProvisioned());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bm"), getDevelopmentSettingsEnabled());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bn"), getDtmfTone());
            // This call can write a timestamp to shared preferences during collection.
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bo"), getAirplaneModeTimestamp());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bp"), getAutoTime());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bq"), getAutoTimeZone());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("br"), getBluetoothOn());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bt"), getEndButtonBehavior());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bu"), getHapticFeedbackEnabled());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bv"), getUnknownSourcesState());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bw"), isKeyguardSecure2());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bx"), getScreenOffTimeout());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("by"), getSettingsClassName());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bz"), getSoundEffectsEnabled());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("ca"), getStayOnWhilePluggedIn());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("cb"), getAutoCaps());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("cc"), getAutoPunctuate());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("cd"), getAutoReplace());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("ce"), getShowPassword());
            SettingsHelper.putSafe(obj, nativeUtils.getKeyValue("bs"), getNfcState());

            // The whole settings object is stored as one string entry, so readers must parse the
            // JSON to reach individual settings.
            putValue(nativeUtils.getKeyValue("bc"), obj.toString());
        }
        return getMap();
    }


}
