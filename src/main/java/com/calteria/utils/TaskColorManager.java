package com.calteria.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import com.calteria.activities.ChatApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Color lookups for task categories and users. Building the static instance reads resources, so
 * ChatApplication.getInstance() must be usable when this class first loads.
 */
public class TaskColorManager {

    public Map<String, String> colorHexByName = new HashMap<>();
    public  ArrayList<Integer> palette = new ArrayList();
    public HashMap<String,Integer> defaultColors=new HashMap<>();

    public static TaskColorManager instance = new TaskColorManager();

    public TaskColorManager() {

        Resources resources = ChatApplication.getInstance().getResources();

        // Stored as six-digit hex with the alpha byte dropped. For example, 0xFF1A2B3C becomes
        // "#1A2B3C".
        colorHexByName.put("REPAIR", String.format("#%06X", (0xFFFFFF & resources.getColor(2131100904))));
        colorHexByName.put("PICKUP", String.format("#%06X", (0xFFFFFF & resources.getColor(2131100905))));
        colorHexByName.put("BUY", String.format("#%06X", (0xFFFFFF & resources.getColor(2131100900))));
        colorHexByName.put("HOME", String.format("#%06X", (0xFFFFFF & resources.getColor(2131100902))));
        colorHexByName.put("OTHERS", String.format("#%06X", (0xFFFFFF & resources.getColor(2131100903))));
        colorHexByName.put("DEFAULT", String.format("#%06X", (0xFFFFFF & resources.getColor(2131100901))));

        // Sixteen entries. User colors are picked from this list by phone number modulo its size.
        palette.add(resources.getColor(2131099770));
        palette.add(resources.getColor(2131099778));
        palette.add(resources.getColor(2131099779));
        palette.add(resources.getColor(2131099780));
        palette.add(resources.getColor(2131099781));
        palette.add(resources.getColor(2131099782));
        palette.add(resources.getColor(2131099783));
        palette.add(resources.getColor(2131099784));
        palette.add(resources.getColor(2131099785));
        palette.add(resources.getColor(2131099771));
        palette.add(resources.getColor(2131099772));
        palette.add(resources.getColor(2131099773));
        palette.add(resources.getColor(2131099774));
        palette.add(resources.getColor(2131099775));
        palette.add(resources.getColor(2131099776));
        palette.add(resources.getColor(2131099777));

        defaultColors.put(BaseUrlProvider.colorKeyBlack,resources.getColor(android.R.color.black));
        defaultColors.put(BaseUrlProvider.colorKeyWhite,resources.getColor(android.R.color.white));

    }

    public static TaskColorManager getInstance() {
        if (instance == null) {
            instance = new TaskColorManager();
        }
        return instance;
    }

    public Resources resources;

    {
        resources = ChatApplication.getInstance().getResources();
    }

    public Integer getTagColor(String tagName) {
        if (colorHexByName.containsKey(tagName)) {
            // Prepends alpha 0x33, about 20% opacity, so "#1A2B3C" becomes "#331A2B3C".
            return Color.parseColor(colorHexByName.get(tagName).replace("#", "#33"));
        } else {
            return resources.getColor(2131100899);
        }
    }

    /**
     * An empty number, "0000000000", and the user's own number get fixed colors. Otherwise
     * 9876543210 % 16 = 10 picks entry 10. Non-numeric or negative numbers throw and fall back to
     * the default color.
     */
    public Integer getUserColor(String userPhone) {
        if (TextUtils.isEmpty(userPhone) || userPhone.equals("0000000000")) {
            return ChatApplication.getInstance().getResources().getColor(2131100898);
        } else if (!TextUtils.isEmpty(userPhone) && userPhone.equalsIgnoreCase(AppPreferences.getInstance().getPhoneNumber())) {
            return ChatApplication.getInstance().getResources().getColor(2131100968);
        }
        try {
            long phone = Long.parseLong(userPhone);
            int index = (int) (phone % palette.size());
            return palette.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            return ChatApplication.getInstance().getResources().getColor(2131099949);
        }
    }
    /**
     * Same selection as getUserColor, except the empty and own-number cases return black.
     */
    public Integer getPaletteColor(String userPhone) {
        if (TextUtils.isEmpty(userPhone) || userPhone.equals("0000000000")) {
            return ChatApplication.getInstance().getResources().getColor(android.R.color.black);
        } else if (!TextUtils.isEmpty(userPhone) && userPhone.equalsIgnoreCase(AppPreferences.getInstance().getPhoneNumber())) {
            return ChatApplication.getInstance().getResources().getColor(android.R.color.black);

        }
        try {
            long phone = Long.parseLong(userPhone);
            int index = (int) (phone % palette.size());
            return palette.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            return ChatApplication.getInstance().getResources().getColor(2131099949);
        }
    }

    /**
     * "BUY_CHANGE_PICKUP" uses "PICKUP". "HOME_SUBTAG_x" splits into category HOME, used as given,
     * and sub-category x. Without a sub-tag, the name after any change marker is upper-cased. Unknown keys
     * keep DEFAULT.
     */
    public Integer getTaskColor(String categoryName, String subCategory) {
        int color = resources.getColor(2131100901);
        if (!StringUtils.isBlankString(categoryName)) {
            String[] categories1 = categoryName.split("_CHANGE_");
            String categoryName1 = categories1.length > 1 ? categories1[1] : categories1[0];
            String[] subCategories = categoryName1.split("_SUBTAG_");
            if (subCategories.length == 2) {
                categoryName = subCategories[0];
                subCategory = subCategories[1];
            } else {
                categoryName = categoryName1.toUpperCase();
            }

            String hex = colorHexByName.get(categoryName);
            if (!TextUtils.isEmpty(hex)) {
                color = Color.parseColor(hex);
            }
            // The constructor adds no sub-tag keys, so this overrides the color only if such a key
            // was put into the public map.
            if (!StringUtils.isBlankString(subCategory)) {
                String newCategoryKey = categoryName + "_SUBTAG_" + subCategory.toUpperCase();
                if (colorHexByName.containsKey(newCategoryKey)) {
                    hex = colorHexByName.get(newCategoryKey);
                    if (!TextUtils.isEmpty(hex)) {
                        color = Color.parseColor(hex);
                    }
                }
            }
        }
        return color;
    }

    public Integer getDefaultColor() {
        return ChatApplication.getInstance().getResources().getColor(2131099949);
    }
}
