/*
 * Static helpers for formatting prices and text, null and blank checks, and small conversions.
 * Price formatting rounds with roundTo to two places and prefixes the rupee_symbol string
 * resource; formatRounded drops the decimal part when the rounded value is whole. Several helpers
 * treat whitespace-only strings as empty through isBlankString.
 */
package com.calteria.utils;

import com.calteria.user.R;
import android.content.res.Resources;
import android.text.TextUtils;

import com.calteria.activities.ChatApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.reactivex.disposables.CompositeDisposable;

public abstract class StringUtils {

    /**
     * Any exception, including one from a null argument, is printed and swallowed.
     */
    public static void disposeQuietly(CompositeDisposable disposable) {
        try {
            disposable.dispose();
        } catch (Exception e) {e.printStackTrace();}
    }

    //formats the given price into Rupees
    public static String formatPrice(double price) {
        // Zero gives an empty string rather than a zero price.
        if (price == 0)
            return "";
        String pricePostFix;
        pricePostFix = formatRounded(price);
        return "" + ChatApplication.getInstance().getString(R.string.rupee_symbol) + " " + pricePostFix;
    }

    //formats the given price into Rupees
    public static String formatPriceFixed(double price) {
        // Unlike formatPrice, zero is kept and whole numbers keep ".0": 5 gives "5.0" and 12.5
        // gives "12.5", not two fixed decimals.
        String pricePostFix = "" + roundTo(price, 2);
        return "" + ChatApplication.getInstance().getString(R.string.rupee_symbol) + " " + pricePostFix;
    }

    public static String capitalize(String input) {
        if (TextUtils.isEmpty(input)) return input;
        if (input.length() == 1) return input.toUpperCase();
        // Only the first character changes; "hELLO" becomes "HELLO".
        return input.substring(0, 1).toUpperCase() + input.substring(1);
    }

    public static String emptyIfNull(String str) {
        // Blank input also becomes "": "  " gives "".
        return defaultIfEmpty(str, "");
    }

    /**
     * A negative place count is treated as 0.
     */
    public static double roundTo(double input, int decimalPoint) {
        if (decimalPoint < 0) {
            decimalPoint = 0;
        }
        // BigDecimal(double) takes the exact binary value, so a half that is stored slightly low
        // rounds down: 2.675 rounds to 2.67.
        BigDecimal a = new BigDecimal(input);
        BigDecimal roundOff = a.setScale(decimalPoint, RoundingMode.HALF_UP);
        return roundOff.doubleValue();
    }

    public static String formatRounded(double symmetricBoundary) {
        if (symmetricBoundary == 0) {
            return "";
        }
        double v = roundTo(symmetricBoundary, 2);
        // A whole result prints without decimals: 7.0 gives "7" and 3.14159 gives "3.14".
        if (v % 1 == 0) {
            return (int) v + "";
        } else
            return v + "";
    }

    /**
     * Leading and repeated whitespace is kept; each word's first letter is title-cased and the
     * rest lowercased: "hELLO  wORLD" gives "Hello  World".
     */
    public static String toTitleCase(String string) {
        if (isBlankString(string)) {
            return "";
        }
        StringBuilder titleCase = new StringBuilder(string);
        boolean nextTitleCase = true;
        int len = titleCase.length();
        for (int i = 0; i < len; i++) {
            char c = titleCase.charAt(i);
            if (nextTitleCase) {
                if (Character.isWhitespace(c)) {
                    continue;
                }
                c = Character.toTitleCase(c);
                titleCase.setCharAt(i, c);
                nextTitleCase = false;
            } else if (Character.isWhitespace(c)) {
                nextTitleCase = true;
            } else {
                c = Character.toLowerCase(c);
                titleCase.setCharAt(i, c);
            }
        }
        return titleCase.toString();
    }

    public static boolean equalsAnyIgnoreCase(String src, String... items) {
        // A blank source never matches; a null item is skipped because equalsIgnoreCase(null) is
        // false.
        if (items == null || items.length == 0 || isBlankString(src)) {
            return false;
        }
        for (String item : items) {
            if (src.equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }

    public static int dpToPx(float dp) {
        // Uses system display density and truncates: 10 dp at density 2.75 gives 27.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static String defaultIfEmpty(String value, String defaultValue) {
        if (isBlankString(value)) {
            return defaultValue;
        }
        return value;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean allNotNull(Object... array) {
        // A null array gives false, and an empty array gives true.
        return !anyNull(array);
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean anyNull(Object... array) {
        if (array == null) {
            return true;
        }
        for (Object elem : array) {
            if (isNull(elem)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBlankText(CharSequence text) {
        return text == null || text.length() == 0 || text.toString().trim().length() == 0;
    }

    public static boolean isBlankString(String value) {
        return isNull(value) || value.length() == 0 || value.trim().length() == 0;
    }

    @SuppressWarnings("rawtypes")
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    @SuppressWarnings("rawtypes")
    public static boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty();
    }
}
