/*
 * Maps address tag names to a marker drawable, an icon drawable and a colour, with DEFAULT as the
 * fallback. The three maps share the keys HOME, OFFICE, DEFAULT and NONSAVED_DEFAULT. Lookups
 * upper-case the input, so home finds HOME, while null, empty or unknown names such as garage get
 * DEFAULT.
 */
package com.calteria.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.calteria.activities.ChatApplication;

import com.calteria.user.R;
import java.util.HashMap;
import java.util.Map;

public class IconResolver {

    public static IconResolver instance;

    public Map<String, Integer> markerDrawables = new HashMap<>();
    public Map<String, Integer> colors = new HashMap<>();
    public Map<String, Integer> iconDrawables = new HashMap<>();

    /**
     * The colours are read once here from the application resources, which needs
     * ChatApplication.getInstance() to return the application. NONSAVED_DEFAULT shares DEFAULT's
     * drawables but has its own colour.
     */
    public IconResolver() {
        markerDrawables.put("HOME", R.drawable.address_marker_home);
        markerDrawables.put("OFFICE", R.drawable.address_marker_office);
        markerDrawables.put("DEFAULT", R.drawable.address_marker_default);
        markerDrawables.put("NONSAVED_DEFAULT", R.drawable.address_marker_default);

        Resources resources = ChatApplication.getInstance().getResources();
        colors.put("HOME", resources.getColor(R.color.address_tag_home));
        colors.put("OFFICE", resources.getColor(R.color.address_tag_office));
        colors.put("DEFAULT", resources.getColor(R.color.address_tag_default));
        colors.put("NONSAVED_DEFAULT", resources.getColor(R.color.address_tag_nonsaved));

        iconDrawables.put("HOME", R.drawable.address_icon_home);
        iconDrawables.put("OFFICE", R.drawable.address_icon_office);
        iconDrawables.put("DEFAULT", R.drawable.address_icon_default);
        iconDrawables.put("NONSAVED_DEFAULT", R.drawable.address_icon_default);
    }

    /**
     * Created on the first call; later calls return the same object.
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

    /**
     * Same lookup as getColor, but any exception is caught and the DEFAULT marker is returned.
     */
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
