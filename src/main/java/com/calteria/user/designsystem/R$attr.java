/*
 * Holds the single attribute ID state_error, which R$styleable.EditText also lists.
 */
package com.calteria.user.designsystem;

public final class R$attr {

    public static final int state_error = 0x7f040504;
}
