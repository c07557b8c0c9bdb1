/*
 * Indexes state_error within the EditText attribute array passed to obtainStyledAttributes.
 */
package com.calteria.user.designsystem;

public final class R$styleable {

    public static final int EditText_state_error = 0;
    public static final int[] EditText = new int[]{0x7f040504};
}
