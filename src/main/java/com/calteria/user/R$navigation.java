/*
 * A navigation graph ID, passed to NavController.setGraph or a NavHostFragment.
 */
package com.calteria.user;

public final class R$navigation {
    public static final int account_settings_nav_graph = 0x7f110000;

    public R$navigation() {
    }
}
