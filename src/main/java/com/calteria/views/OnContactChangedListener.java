/*
 * Callbacks to add a contact from an entered phone, or reset it.
 */
package com.calteria.views;

public interface OnContactChangedListener {
    void onAddContact(String enteredPhone);

    void resetAddContact(String enteredPhone);
}
