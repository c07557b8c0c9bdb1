package com.calteria.callbacks;

/**
 * Marks a screen that handles its own lifecycle steps (start, stop, new intent, back and finish).
 */
public interface ActivityCallback {
}
