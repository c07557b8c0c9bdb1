/*
 * Picks colours for task categories, tags and chat users from the app's colour resources. The
 * constructor fills a name-to-hex map, a 16-colour palette and a black/white map. getTaskColor and
 * getTagColor read the hex map, while getUserColor and getPaletteColor choose from the palette by
 * phone number. The instance is built when the class loads, so ChatApplication's resources must be
 * available then.
 */
package com.calteria.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import com.calteria.activities.ChatApplication;

import com.calteria.user.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TaskColorManager {

    /**
     * Values are #RRGGBB strings, because masking with 0xFFFFFF drops the alpha byte: a resource
     * colour 0xFF2196F3 is stored as #2196F3.
     */
    public Map<String, String> colorHexByName = new HashMap<>();
    /**
     * The order is palette 01, then 09 to 16, then 02 to 08. Phone lookups index by position in
     * this list.
     */
    public  ArrayList<Integer> palette = new ArrayList();
    public HashMap<String,Integer> defaultColors=new HashMap<>();

    public static TaskColorManager instance = new TaskColorManager();

    public TaskColorManager() {

        Resources resources = ChatApplication.getInstance().getResources();

        colorHexByName.put("REPAIR", String.format("#%06X", (0xFFFFFF & resources.getColor(R.color.task_color_repair))));
        colorHexByName.put("PICKUP", String.format("#%06X", (0xFFFFFF & resources.getColor(R.color.task_color_pickup))));
        colorHexByName.put("BUY", String.format("#%06X", (0xFFFFFF & resources.getColor(R.color.task_color_buy))));
        colorHexByName.put("HOME", String.format("#%06X", (0xFFFFFF & resources.getColor(R.color.task_color_home))));
        colorHexByName.put("OTHERS", String.format("#%06X", (0xFFFFFF & resources.getColor(R.color.task_color_others))));
        colorHexByName.put("DEFAULT", String.format("#%06X", (0xFFFFFF & resources.getColor(R.color.task_color_default))));

        palette.add(resources.getColor(R.color.task_palette_01));
        palette.add(resources.getColor(R.color.task_palette_09));
        palette.add(resources.getColor(R.color.task_palette_10));
        palette.add(resources.getColor(R.color.task_palette_11));
        palette.add(resources.getColor(R.color.task_palette_12));
        palette.add(resources.getColor(R.color.task_palette_13));
        palette.add(resources.getColor(R.color.task_palette_14));
        palette.add(resources.getColor(R.color.task_palette_15));
        palette.add(resources.getColor(R.color.task_palette_16));
        palette.add(resources.getColor(R.color.task_palette_02));
        palette.add(resources.getColor(R.color.task_palette_03));
        palette.add(resources.getColor(R.color.task_palette_04));
        palette.add(resources.getColor(R.color.task_palette_05));
        palette.add(resources.getColor(R.color.task_palette_06));
        palette.add(resources.getColor(R.color.task_palette_07));
        palette.add(resources.getColor(R.color.task_palette_08));

        defaultColors.put(BaseUrlProvider.colorKeyBlack,resources.getColor(android.R.color.black));
        defaultColors.put(BaseUrlProvider.colorKeyWhite,resources.getColor(android.R.color.white));

    }

    public static TaskColorManager getInstance() {
        if (instance == null) {
            instance = new TaskColorManager();
        }
        return instance;
    }

    /**
     * Instance initializers run before the constructor body, so this field is set before any
     * method uses it, even though it is declared later.
     */
    public Resources resources;

    {
        resources = ChatApplication.getInstance().getResources();
    }

    /**
     * Only exact, case-sensitive keys match. Replacing # with #33 adds an alpha byte, so #2196F3
     * becomes #332196F3, the same colour at alpha 51 of 255. Other names get
     * task_color_tag_default.
     */
    public Integer getTagColor(String tagName) {
        if (colorHexByName.containsKey(tagName)) {
            return Color.parseColor(colorHexByName.get(tagName).replace("#", "#33"));
        } else {
            return resources.getColor(R.color.task_color_tag_default);
        }
    }

    /**
     * An empty phone or 0000000000 gets the agent colour, and the user's own phone gets the bubble
     * colour. Any other phone is parsed as a long and indexes the palette by its remainder modulo
     * 16. For 9876543210 the remainder is 10, which gives task_palette_03. Text that fails to
     * parse, or a negative number, falls to task_palette_default.
     */
    public Integer getUserColor(String userPhone) {
        if (TextUtils.isEmpty(userPhone) || userPhone.equals("0000000000")) {
            return ChatApplication.getInstance().getResources().getColor(R.color.task_color_agent);
        } else if (!TextUtils.isEmpty(userPhone) && userPhone.equalsIgnoreCase(AppPreferences.getInstance().getPhoneNumber())) {
            return ChatApplication.getInstance().getResources().getColor(R.color.user_chat_bubble);
        }
        try {
            long phone = Long.parseLong(userPhone);
            int index = (int) (phone % palette.size());
            return palette.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            return ChatApplication.getInstance().getResources().getColor(R.color.task_palette_default);
        }
    }
    /**
     * Makes the same palette choice as getUserColor, but empty, 0000000000 and the user's own
     * phone all get black.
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
            return ChatApplication.getInstance().getResources().getColor(R.color.task_palette_default);
        }
    }

    /**
     * "BUY_CHANGE_PICKUP" uses "PICKUP". "HOME_SUBTAG_x" splits into category HOME, used as given,
     * and sub-category x. Without a sub-tag, the name after any change marker is upper-cased. Unknown keys
     * keep DEFAULT.
     */
    public Integer getTaskColor(String categoryName, String subCategory) {
        // This default is returned for a blank category name, or for a name with no entry,
        // whatever subCategory is.
        int color = resources.getColor(R.color.task_color_default);
        if (!StringUtils.isBlankString(categoryName)) {
            String[] categories1 = categoryName.split("_CHANGE_");
            // Only the piece after the first _CHANGE_ is used, so A_CHANGE_B_CHANGE_C uses B.
            // Trailing empty pieces are dropped, so BUY_CHANGE_ leaves just BUY.
            String categoryName1 = categories1.length > 1 ? categories1[1] : categories1[0];
            String[] subCategories = categoryName1.split("_SUBTAG_");
            // A name with two or more _SUBTAG_ markers splits into more than two parts and is
            // treated as having no sub-tag. A sub-tag found in the name replaces the subCategory
            // argument.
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
            // The sub-category colour replaces the category colour only if colorHexByName holds
            // the combined key, with the sub-category upper-cased.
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

    /**
     * This is the same colour that getUserColor and getPaletteColor fall back to when parsing
     * fails.
     */
    public Integer getDefaultColor() {
        return ChatApplication.getInstance().getResources().getColor(R.color.task_palette_default);
    }
}
