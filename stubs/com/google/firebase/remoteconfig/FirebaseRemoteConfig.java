// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig of firebase-config
// (com.google.firebase:firebase-config), which no registry serves. There is no config server: a fetch
// brings the parameters of the project's config template kept beside this file
// (remote_config_template.json, in the format of the Remote Config REST API's template) and activates them;
// an activated value wins over the default the app sets, as with the real library.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    /** The defaults the app set. */
    private final Map<String, String> values = new HashMap<>();
    /** The fetched values last activated; each wins over the default of its key. */
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** "1", "true", "t", "yes", "y", "on" read as true (any case); anything else, or no value, as false. */
    public boolean getBoolean(String key) {
        String value = getValue(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }

    /** A value that is not a whole number, or no value, reads as 0. */
    public long getLong(String key) {
        String value = getValue(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Fetches the template's parameters (each one's defaultValue) and activates them; completes with true when
     * that changed the activated values, false when they were already active.
     */
    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>();
        try (Reader template = new InputStreamReader(
                FirebaseRemoteConfig.class.getResourceAsStream("remote_config_template.json"), StandardCharsets.UTF_8)) {
            JsonObject parameters = JsonParser.parseReader(template).getAsJsonObject().getAsJsonObject("parameters");
            for (Map.Entry<String, JsonElement> parameter : parameters.entrySet()) {
                JsonObject value = parameter.getValue().getAsJsonObject().getAsJsonObject("defaultValue");
                fetched.put(parameter.getKey(), value.get("value").getAsString());
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            boolean changed = !activated.equals(fetched);
            activated.clear();
            activated.putAll(fetched);
            return Tasks.forResult(changed);
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the given map; each value is kept as its string form. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> parsed = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            if (entry.getValue() != null) {
                parsed.put(entry.getKey(), entry.getValue().toString());
            }
        }
        synchronized (this) {
            values.clear();
            values.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    /**
     * Replaces the defaults with those of an XML resource of the form
     * {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            values.clear();
            values.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    private synchronized String getValue(String key) {
        return activated.containsKey(key) ? activated.get(key) : values.get(key);
    }
}
