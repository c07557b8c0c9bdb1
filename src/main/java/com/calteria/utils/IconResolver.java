package com.calteria.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.calteria.activities.ChatApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps address labels (HOME, OFFICE and others) to a marker, a color and an icon. Lookups ignore
 * case, and unknown or empty labels fall back to DEFAULT.
 */
public class IconResolver {

    public static IconResolver instance;

    public Map<String, Integer> markerDrawables = new HashMap<>();
    public Map<String, Integer> colors = new HashMap<>();
    public Map<String, Integer> iconDrawables = new HashMap<>();

    public IconResolver() {
        markerDrawables.put("HOME", 2131231921);
        markerDrawables.put("OFFICE", 2131231924);
        markerDrawables.put("DEFAULT", 2131231925);
        // NONSAVED_DEFAULT shares DEFAULT's marker and icon but has its own color.
        markerDrawables.put("NONSAVED_DEFAULT", 2131231925);

        Resources resources = ChatApplication.getInstance().getResources();
        colors.put("HOME", resources.getColor(2131100840));
        colors.put("OFFICE", resources.getColor(2131100841));
        colors.put("DEFAULT", resources.getColor(2131100839));
        colors.put("NONSAVED_DEFAULT", resources.getColor(2131100710));

        iconDrawables.put("HOME", 2131231070);
        iconDrawables.put("OFFICE", 2131231071);
        iconDrawables.put("DEFAULT", 2131231069);
        iconDrawables.put("NONSAVED_DEFAULT", 2131231069);
    }

    /**
     * Created on the first call. The constructor reads resources from ChatApplication.
     */
    public static IconResolver getInstance() {
        if (instance == null) {
            instance = new IconResolver();
        }
        return instance;
    }

    public int getColor(String taskName) {
        if (!TextUtils.isEmpty(taskName)) {
            taskName = taskName.toUpperCase();
            if (colors.containsKey(taskName)) {
                return colors.get(taskName);
            }
        }
        return colors.get("DEFAULT");
    }

    public int getMarkerDrawable(String taskName) {
        try {
            if (!TextUtils.isEmpty(taskName) &&
                    markerDrawables.containsKey(taskName.toUpperCase())) {
                return markerDrawables.get(taskName.toUpperCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return markerDrawables.get("DEFAULT");
    }

    public int getIconDrawable(String taskName) {
        if (!TextUtils.isEmpty(taskName)) {
            taskName = taskName.toUpperCase();
            if (iconDrawables.containsKey(taskName)) {
                return iconDrawables.get(taskName);
            }
        }
        return iconDrawables.get("DEFAULT");
    }
}
