package com.calteria.utils;

import java.util.Collection;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Null-safe checks on texts and collections.
 */
public abstract class CollectionUtils {

    /**
     * Names longer than this are cut and end with an ellipsis.
     */
    private static final int MAX_ABBREVIATED_LENGTH = 12;

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    @SuppressWarnings("rawtypes")
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Unlike isEmpty, text of only whitespace counts as empty too.
     */
    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /**
     * Two nulls are equal; a null and a value are not.
     */
    public static boolean isEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static <T> T valueOrDefault(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    /**
     * Trims the name and shortens it to fit a contact tile, e.g. "Christopherson" gives
     * "Christophers…". Null gives "".
     */
    public static String abbreviate(String name) {
        if (name == null) {
            return "";
        }
        String trimmed = name.trim();
        if (trimmed.length() <= MAX_ABBREVIATED_LENGTH) {
            return trimmed;
        }
        return trimmed.substring(0, MAX_ABBREVIATED_LENGTH - 1) + "\u2026";
    }

    /**
     * Null-safe; a disposed container ignores later additions.
     */
    public static void dispose(CompositeDisposable disposables) {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
