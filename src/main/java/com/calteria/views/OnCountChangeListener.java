/*
 * Gets the counter value whenever something is added or removed.
 */
package com.calteria.views;

public interface OnCountChangeListener {
    void onAdd(int counter);
    void onRemove(int counter);
}
