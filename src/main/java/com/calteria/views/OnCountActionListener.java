/*
 * A pair of callbacks for asking to add to, or remove from, a count.
 */
package com.calteria.views;

public interface OnCountActionListener {
    void add();
    void remove();
}
