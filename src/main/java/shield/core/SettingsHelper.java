package shield.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.calteria.utils.CalteriaUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small helpers the collectors share: API-level and permission checks, settings reads that never
 * throw, and a JSON put that ignores failures.
 */
public abstract class SettingsHelper {

    public static boolean isApiAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static Object getSystemService(Context context, String name) {
        return context.getSystemService(name);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    /**
     * A setting that is missing or cannot be read gives -1.
     */
    public static int getGlobalInt(Context context, String name) {
        try {
            return Settings.Global.getInt(resolver(context), name, -1);
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getSecureInt(Context context, String name) {
        try {
            return Settings.Secure.getInt(resolver(context), name, -1);
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getSystemInt(Context context, String name) {
        try {
            return Settings.System.getInt(resolver(context), name, -1);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * A setting that is missing or cannot be read gives null.
     */
    public static String getGlobalString(Context context, String name) {
        try {
            return Settings.Global.getString(resolver(context), name);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSecureString(Context context, String name) {
        try {
            return Settings.Secure.getString(resolver(context), name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads a secure setting by its plain key, for keys the SDK has no public constant for.
     */
    public static String getStringValue(Context context, String name) {
        return getSecureString(context, name);
    }

    /**
     * The app's own check (GPS or network provider on); a lookup that fails gives false.
     */
    public static boolean isLocationEnabled(Context context) {
        try {
            return CalteriaUtils.isLocationServiceEnabled(context);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A key or value the object rejects is left out.
     */
    public static void putSafe(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static ContentResolver resolver(Context context) {
        return context.getContentResolver();
    }
}
