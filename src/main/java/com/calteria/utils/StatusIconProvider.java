/*
 * Maps task types and statuses to drawable resources through three maps with upper-case keys,
 * built once by a lazily created shared instance. getTaskTypeIcon and getStatusIcon upper-case the
 * given key, and resolveIcon falls back to a per-map default entry before loading the drawable
 * from application resources.
 */
package com.calteria.utils;

import android.graphics.drawable.Drawable;

import com.calteria.R;
import com.calteria.activities.ChatApplication;

import java.util.HashMap;
import java.util.Map;

public class StatusIconProvider {
    /**
     * Values are drawable resource ids. Keys are stored upper-case so that lookups after
     * toUpperCase match; for example, "Payment_Received" is kept as PAYMENT_RECEIVED.
     */
    public Map taskTypeIcons;
    public Map statusIcons;
    public Map categoryIcons;

    public StatusIconProvider() {
        taskTypeIcons = new HashMap() {{
            put("REPAIR".toUpperCase(), R.drawable.ic_icon_home_repair);
            put("PICKUP".toUpperCase(), R.drawable.ic_picture);
            put("BUY".toUpperCase(), R.drawable.ic_bag);
            put("HOME".toUpperCase(), R.drawable.ic_icon_home);
            put("OTHERS".toUpperCase(), R.drawable.ic_icon_others);
            put("PILLION".toUpperCase(), R.drawable.ic_ride);
            put("DEFAULT".toUpperCase(), R.drawable.ic_task_default);
        }};
        statusIcons = new HashMap() {{
            put("Archived".toUpperCase(), R.drawable.ic_status_cancelled);
            put("Completed".toUpperCase(), R.drawable.ic_mail);
            put("Cancelled".toUpperCase(), R.drawable.ic_mail_cancelled);
            put("Delivered".toUpperCase(), R.drawable.ic_box);
            put("Reopened".toUpperCase(), R.drawable.ic_status_reopened);
            put("Payment_Received".toUpperCase(), R.drawable.ic_markerstatus);
            put("Out_For_Delivery".toUpperCase(), R.drawable.ic_markerprocess);
            put("Purchased".toUpperCase(), R.drawable.ic_markerzoom);
            put("PICKED_UP".toUpperCase(), R.drawable.ic_map_status_bg);
        }};
        categoryIcons = new HashMap() {{
            put("REPAIR".toUpperCase(), R.drawable.ic_category_repair);
            put("PICKUP".toUpperCase(), R.drawable.ic_category_dabba);
            put("BUY".toUpperCase(), R.drawable.ic_bag_light);
            put("HOME".toUpperCase(), R.drawable.ic_category_home);
            put("OTHERS".toUpperCase(), R.drawable.ic_category_others);
            put("DEFAULT".toUpperCase(), R.drawable.ic_task_default);
        }};

    }

    public static StatusIconProvider instance;

    /**
     * Created on the first call and shared after that.
     */
    public static StatusIconProvider getInstance() {
        if (instance == null) {
            synchronized (StatusIconProvider.class) {
                if (instance == null) {
                    instance = new StatusIconProvider();
                }
            }
        }
        return instance;
    }


    /**
     * defaultKey must be present in iconMap: its value is unboxed before key is checked, so a
     * missing default throws NullPointerException even when key matches. Example:
     * getStatusIcon("delivered") finds DELIVERED and loads ic_box, while "unknown" falls back to
     * PICKED_UP's icon.
     */
    public final Drawable resolveIcon(String key, String defaultKey, Map iconMap) {
        int defaultIcon = (int) iconMap.get(defaultKey);
        int iconResId = iconMap.containsKey(key) ? (int) iconMap.get((key)) : defaultIcon;
        return ChatApplication.getInstance().getResources().getDrawable(iconResId);
    }

    /**
     * A null taskType throws NullPointerException; unknown types get the DEFAULT icon.
     */
    public Drawable getTaskTypeIcon(String taskType) {
        return resolveIcon(taskType.toUpperCase(), "DEFAULT", taskTypeIcons);
    }

    public Drawable getStatusIcon(String status) {

        return resolveIcon(status.toUpperCase(), "PICKED_UP", statusIcons);
    }
}
