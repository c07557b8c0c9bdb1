/*
 * IDs of menu resources, each passed to MenuInflater.inflate with a Menu to add that resource's
 * items. Inflating the same ID twice into one Menu adds its items twice.
 */
package com.calteria.user;

public final class R$menu {
    public static final int add_money_menu = 0x7f0f0000;
    public static final int category_screen_tool_bar = 0x7f0f0001;
    public static final int change_to_localhost = 0x7f0f0002;
    public static final int calteria_cash_help_menu_item = 0x7f0f0007;
    public static final int looking_for_partner_toolbar_menu = 0x7f0f0008;
    public static final int main_activity_bottom_navigation = 0x7f0f0009;
    public static final int pnd_screen_tool_bar = 0x7f0f000a;
    public static final int simpl_menu = 0x7f0f000b;
    public static final int support_chat_menu = 0x7f0f000c;
    public static final int support_menu = 0x7f0f000d;

    public R$menu() {
    }
}
