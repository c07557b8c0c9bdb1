/*
 * Callback receiving a chosen action's id, key, value and label.
 */
package com.calteria.utils;

public interface ActionListener {
    void onAction(String actionId, String actionKey, String actionValue, String actionLabel);
}
