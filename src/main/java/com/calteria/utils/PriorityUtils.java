/*
 * Tells whether a priority key is exactly LOW; null or any other case gives false.
 */
package com.calteria.utils;

public abstract class PriorityUtils {
    public static boolean isLowPriority(String priorityKey){

        return "LOW".equals(priorityKey);
    }
}
