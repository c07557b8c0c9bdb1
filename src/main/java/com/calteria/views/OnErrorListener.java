/*
 * Signals an underflow, or an overflow together with the limit that was passed.
 */
package com.calteria.views;

public interface OnErrorListener {
    void onUnderflow();
    void onOverflow(int limit);
}
