/*
 * Gathers device and environment traits (locale, fonts, OS release, screen, user agent, time zone,
 * battery, uptime, network and VPN state, debug state, device admins, roaming, font scale) as
 * strings and stores them in the map inherited from MapCollector. collectInfo is the entry point:
 * when nativeUtils reports native support, it calls each getter and writes the result under a key
 * from nativeUtils.getKeyValue. Most getters catch their own exceptions and return an empty or
 * default string, so one failing probe does not stop the others. Compound values (network,
 * battery, debug) are stored as JSON text. The accessibility and recent-task helpers are public
 * but are not called from collectInfo.
 */
package app.fingerprint;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import com.calveria.android.internal.NativeUtils;

import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import shield.core.DebugLogger;
import shield.core.SettingsHelper;

public abstract class BaseDeviceCollector extends MapCollector {

    /**
     * Source of the system services, resources and settings read by the getters that collectInfo
     * calls.
     */
    public final Context context;
    /**
     * Logger name passed to DebugLogger.getInstance in the catch blocks; it is initialised to this
     * class's simple name.
     */
    public String tag = BaseDeviceCollector.class.getSimpleName();
    /**
     * Consulted only by hasLocationAccess, after the permission and location checks pass.
     */
    public final EnvironmentChecker checker;
    /**
     * Gates collectInfo and supplies every map and JSON key, plus the W and X separators used by
     * getUptime.
     */
    public final NativeUtils nativeUtils;

    /**
     * The inherited map starts empty through MapCollector's no-argument constructor, which runs
     * implicitly here.
     */
    public BaseDeviceCollector(Context ctx, EnvironmentChecker checker, String tag, NativeUtils nativeUtils) {
        this.context = ctx;
        this.checker = checker;
        this.nativeUtils = nativeUtils;
    }

    /**
     * Returns the packages of enabled accessibility services that are not system apps, with dots
     * replaced by underscores, so com.example.reader becomes com_example_reader. If an exception
     * occurs, it is logged and the entries gathered up to that point are returned.
     */
    public List getEnabledAccessibilityPackages(Context context) {
        List enabledPackages = new ArrayList();
        try {
            AccessibilityManager accessibilityMan = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            for (AccessibilityServiceInfo id : accessibilityMan.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
                ServiceInfo si = id.getResolveInfo().serviceInfo;
                // A zero FLAG_SYSTEM bit means the owning app is not part of the system image, and
                // only such apps are kept.
                if ((si.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    enabledPackages.add(si.packageName.replace(".", "_"));
                }
            }
        } catch (Exception e) {
            DebugLogger.getDefaultInstance().logThrowable(e);
        }
        return enabledPackages;

    }

    /**
     * Reads Typeface's private sSystemFontMap by reflection and joins its keys with commas, in the
     * map's iteration order. If the field is absent or cannot be read, the failure is logged and
     * the result stays empty.
     */
    public final String getFontFamilies() {
        String fontsList = "";
        try {
            Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            Field systemFontMap = Typeface.class.getDeclaredField("sSystemFontMap");
            systemFontMap.setAccessible(true);
            Map fonts = (Map) systemFontMap.get(defaultTypeface);
            for (Iterator iterator = fonts.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String fontKey = (String) entry.getKey();
                fontsList = fontsList + fontKey + ",";
            }
        } catch (Exception e) {
            DebugLogger.getInstance(tag).logThrowable(e);
        }

        // Drops the trailing comma added after the last key, so "a,b," becomes "a,b"; an empty
        // result is returned unchanged.
        if (fontsList.length() > 0) {
            fontsList = fontsList.substring(0, fontsList.length() - 1);
        }
        return fontsList;
    }


    /**
     * Same filtering and renaming as getEnabledAccessibilityPackages, but covers every installed
     * accessibility service, not only the enabled ones.
     */
    public List getInstalledAccessibilityPackages(Context context) {
        List installedPackages = new ArrayList();
        try {
            AccessibilityManager accessibilityMan = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            for (AccessibilityServiceInfo id : accessibilityMan.getInstalledAccessibilityServiceList()) {
                ServiceInfo si = id.getResolveInfo().serviceInfo;
                if ((si.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    installedPackages.add(si.packageName.replace(".", "_"));
                }
            }
        } catch (Exception e) {
            DebugLogger.getDefaultInstance().logThrowable(e);
        }

        return installedPackages;
    }

    /**
     * Lists running tasks as the base activity's short component string, a colon, and its
     * running-activity count, joined with "|"; for example
     * "{com.example/com.example.Main}:1|{...}:2". Any Throwable yields the literal "error".
     */
    public String getRecentTaskNames(Context context) {
        try {
            ArrayList tasks = new ArrayList();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Without an ActivityManager the list stays empty, and joining it gives "".
            if (activityManager != null) {
                Iterator i = activityManager.getRunningTasks(Integer.MAX_VALUE).iterator();
                while (i.hasNext()) {
                    ActivityManager.RunningTaskInfo activity = (ActivityManager.RunningTaskInfo) i.next();
                    ComponentName cmp = activity.baseActivity;
                    String pkg = cmp.toShortString();
                    tasks.add(pkg + ":" + activity.numRunning);
                }
            }
            return TextUtils.join("|", tasks);
        } catch (Throwable e) {
            return "error";
        }
    }

    /**
     * Empty hook that subclasses can override; nothing in this class calls it.
     */
    public void onUpdate() {

    }

    /**
     * Writes nothing unless nativeUtils.isNativeEnabled() is true, and returns the shared map either way. Keys
     * come from getKeyValue, so later entries overwrite earlier ones only if two letters map to
     * the same key.
     */
    public ConcurrentMap collectInfo() {
        if (nativeUtils.isNativeEnabled()) {
            putValue(nativeUtils.getKeyValue("C"), Locale.getDefault().getDisplayLanguage());
            putValue(nativeUtils.getKeyValue("D"), getFontFamilies());
            putValue(nativeUtils.getKeyValue("E"), Build.VERSION.RELEASE);
            putValue(nativeUtils.getKeyValue("F"), getScreenInfo(context));
            putValue(nativeUtils.getKeyValue("G"), getUserAgent());
            putValue(nativeUtils.getKeyValue("H"), getTimeZoneOffset());
            putValue(nativeUtils.getKeyValue("J"), getBatteryInfo(context));
            putValue(nativeUtils.getKeyValue("K"), getUptime());
            putValue(nativeUtils.getKeyValue("L"), getNetworkInfo(context));
            putValue(nativeUtils.getKeyValue("M"), getDebugInfo(context));
            putValue(nativeUtils.getKeyValue("P"), getDeviceAdmins(context));
            // The boolean is stored as the text "true" or "false".
            putValue(nativeUtils.getKeyValue("R"), String.valueOf(isDataRoaming(context)));
            putValue(nativeUtils.getKeyValue("S"), getFontScale(context));
            // This entry is a fixed literal, not a probed device value.
            putValue(nativeUtils.getKeyValue("Q"), "2");

        }

        // Returns the shared map instance, so entries written by earlier calls stay visible to the
        // caller.
        return getMap();
    }

    /**
     * Concatenates key W, elapsedRealtime (which counts deep sleep), key X and uptimeMillis (which
     * does not). The gap between the two numbers is therefore time spent asleep; for example,
     * 50000 and 42000 mean 8 seconds of sleep.
     */
    public final String getUptime() {
        try {
            long elapsedSinceBoot = SystemClock.elapsedRealtime();
            long uptime = SystemClock.uptimeMillis();
            return nativeUtils.getKeyValue("W") + elapsedSinceBoot + nativeUtils.getKeyValue("X") + uptime;
        } catch (Exception e) {
            DebugLogger.getInstance(tag).logThrowable(e);
        }
        return "";
    }

    /**
     * Settings.Global.getInt without a default throws SettingNotFoundException when the value is
     * missing; that case and any other failure report not roaming.
     */
    public boolean isDataRoaming(Context ctx) {
        try {
            ContentResolver cr = ctx.getContentResolver();
            return Settings.Global.getInt(cr, Settings.Global.DATA_ROAMING) == 1;
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Builds a three-field JSON object from isVpnActive, getVpnInterface and hasLocationAccess,
     * with the booleans stored as strings. A JSON failure is logged and gives "".
     */
    public final String getNetworkInfo(Context ctx) {
        try {
            JSONObject info = new JSONObject();
            info.put(nativeUtils.getKeyValue("T"), String.valueOf(isVpnActive(ctx)));
            info.put(nativeUtils.getKeyValue("U"), getVpnInterface());
            info.put(nativeUtils.getKeyValue("V"), String.valueOf(hasLocationAccess(ctx)));
            return info.toString();
        } catch (Exception e) {
            DebugLogger.getInstance(tag).logThrowable(e);
        }

        return "";
    }

    /**
     * getRawOffset ignores daylight saving, and TimeUnit.convert truncates toward zero. UTC+5:30
     * (19,800,000 ms) gives "5", and UTC-3:30 gives "-3".
     */
    public final String getTimeZoneOffset() {
        Calendar mCalendar = new GregorianCalendar();
        TimeZone mTimeZone = mCalendar.getTimeZone();
        int offsetMillis = mTimeZone.getRawOffset();
        return String.valueOf(TimeUnit.HOURS.convert(offsetMillis, TimeUnit.MILLISECONDS));
    }

    /**
     * Returns a JSON object of battery fields, all as strings. Fields missing from the intent
     * default to -1.
     */
    public final String getBatteryInfo(Context context) {
        Map batteryInfo = new HashMap();
        final String pluggedKey = "plugged";
        final String healthKey = "health";
        final String statusKey = "status";
        final String levelKey = "level";
        final String scaleKey = "scale";
        final String percentageKey = "percentage";
        final String presentKey = "present";
        final String technologyKey = "technology";
        final String temperatureKey = "temperature";
        final String voltageKey = "voltage";
        try {

            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns
            // the last broadcast without starting to listen. If that intent is null, the next line
            // throws; the exception is caught, and whatever was put so far (nothing, at this
            // point) becomes "{}".
            Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
            int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            batteryInfo.put(healthKey, String.valueOf(health));
            batteryInfo.put(pluggedKey, String.valueOf(plugged));
            batteryInfo.put(statusKey, String.valueOf(status));
            batteryInfo.put(levelKey, String.valueOf(level));
            batteryInfo.put(scaleKey, String.valueOf(scale));
            // Computed in float, so level 45 with scale 100 gives "45.0".
            batteryInfo.put(percentageKey, String.valueOf((level / (float) scale) * 100));
            batteryInfo.put(presentKey, String.valueOf(batteryStatus.getBooleanExtra(BatteryManager.EXTRA_PRESENT, true)));
            batteryInfo.put(technologyKey, batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
            batteryInfo.put(temperatureKey, String.valueOf(batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)));
            int voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            // Readings below 1000 are multiplied by 1000, so 4 becomes 4000 while 3850 is kept; a
            // missing reading of -1 becomes -1000.
            if (voltage < 1000) {
                voltage *= 1000;
            }
            batteryInfo.put(voltageKey, String.valueOf(voltage));
        } catch (Exception e) {
            DebugLogger.getInstance(tag).logThrowable(e);
        }
        JSONObject obj = new JSONObject(batteryInfo);

        return obj.toString();
    }

    /**
     * The http.agent property may be null; putValue stores null as "".
     */
    public final String getUserAgent() {
        return System.getProperty("http.agent");
    }

    /**
     * Returns the packages of active device admins, dots replaced by underscores, joined with
     * commas. A null admin list, an empty list or an exception each give "".
     */
    public final String getDeviceAdmins(Context context) {
        try {
            List packageList = new ArrayList();
            DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);

            if (dpm.getActiveAdmins() != null) {
                for (ComponentName cp : dpm.getActiveAdmins()) {
                    packageList.add(cp.getPackageName().replace(".", "_"));
                }
                if (!packageList.isEmpty()) return TextUtils.join(",", packageList);
            }
        } catch (Exception e) {
            DebugLogger.getDefaultInstance().logThrowable(e);
        }
        return "";
    }

    /**
     * Returns the name of the first interface that is up and whose name contains tun, ppp or pptp.
     */
    public final String getVpnInterface() {
        try {
            String iface = "";
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                if (intf.isUp()) {
                    iface = intf.getName();
                }

                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return iface;
                }
            }
        } catch (Exception ignored) {
        }
        return "tun0";
    }

    /**
     * The user's font size multiplier, for example "1.15"; "1.0" is returned if the configuration
     * cannot be read.
     */
    public final String getFontScale(Context context) {
        try {
            return String.valueOf(context.getResources().getConfiguration().fontScale);
        } catch (Exception e) {
            return "1.0";
        }
    }

    /**
     * Returns width|height|diagonal|densityDpi, using the real display metrics and the diagonal in
     * inches as sqrt((w/xdpi)^2 + (h/ydpi)^2). For 1080x2400 at 400 dpi on both axes, that is
     * sqrt(2.7^2 + 6.0^2) ≈ 6.58, so the result is "1080|2400|6.58...|density". Failures are
     * logged and give "".
     */
    public final String getScreenInfo(Context context) {
        try {
            Display display = ((WindowManager) SettingsHelper.getSystemService(context, Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();

            display.getRealMetrics(dm);
            ScreenMetrics metrics = new ScreenMetrics(dm.widthPixels, dm.heightPixels, dm.densityDpi, dm.xdpi, dm.ydpi);
            int orientation = context.getResources().getConfiguration().orientation;

            double x = Math.pow((double) metrics.getWidthPixels() / metrics.getXdpi(), 2);
            double y = Math.pow((double) metrics.getHeightPixels() / metrics.getYdpi(), 2);

            double screenDiagonal = Math.sqrt(x + y);
            return metrics.getWidthPixels() + "|" + metrics.getHeightPixels() + "|" + screenDiagonal + "|" + metrics.getDensityDpi();
        } catch (Exception e) {
            DebugLogger.getInstance(tag).logThrowable(e);
        }

        return "";
    }

    /**
     * Hand-built JSON with two unquoted booleans, for example { "debuggable": false,
     * "debugger_connected": false }.
     */
    public final String getDebugInfo(Context ctx) {
        return "{ \"debuggable\": " + isDebuggable(ctx) + ", \"debugger_connected\": " + isDebuggerConnected() + " }";
    }

    /**
     * Reports the FLAG_DEBUGGABLE bit of this app's own ApplicationInfo; any failure reports
     * false.
     */
    public final boolean isDebuggable(Context ctx) {
        try {
            return (ctx.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignored) {
            // Ignored
        }
        return false;
    }

    public final boolean isDebuggerConnected() {
        try {
            return Debug.isDebuggerConnected();
        } catch (Exception ignored) {
        }
        return false;
    }

    public final boolean hasLocationAccess(Context ctx) {
        // Requires one of the permissions ACCESS_COARSE_LOCATION,ACCESS_FINE_LOCATION and location enabled
        if (!SettingsHelper.hasPermission(ctx, "android.permission.ACCESS_FINE_LOCATION") && !SettingsHelper.hasPermission(ctx, "android.permission.ACCESS_COARSE_LOCATION") || !SettingsHelper.isLocationEnabled(ctx)) {
            return false;
        }
        // Reached only when at least one location permission is held and location is on; in that
        // case the result comes entirely from checker.isSupported().
        return checker.isSupported();
    }

    /**
     * True if either check finds a VPN. The first check is whether the active network has VPN
     * transport, and it runs only when ACCESS_NETWORK_STATE is granted. The second is whether any
     * interface that is up has a name containing tun, ppp or pptp. An exception part way through
     * is logged, and the flags set before it are kept.
     */
    public final boolean isVpnActive(Context ctx) {
        boolean isVpnActive = false;
        boolean isTunActive = false;
        try {
            if (SettingsHelper.isPermissionGranted(ctx, "android.permission.ACCESS_NETWORK_STATE")) {
                ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (caps != null) {
                    isVpnActive = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                }
            }

            // The interface scan runs whether or not the permission check above passed.
            List<NetworkInterface> vpninterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            String iface = "";
            for (NetworkInterface networkInterface : vpninterfaces) {
                if (networkInterface.isUp()) {
                    iface = networkInterface.getName();
                }
                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    isTunActive = true;
                }
            }
        } catch (Exception e) {
            DebugLogger.getInstance(tag).error(e, "checking vpn");
        }
        return isVpnActive || isTunActive;
    }

}
