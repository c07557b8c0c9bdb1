/*
 * Gives each string resource a named integer ID. Callers pass the ID to lookups such as
 * Context.getString or Resources.getText, which return the text for the current configuration and
 * locale.
 */
package co.belrabex.facedetection;

/**
 * All IDs share the 0x7f14 prefix: 0x7f is the application package and 0x14 is this build's string
 * type index. The low 16 bits are the entry, so 0x7f140005 is entry 5.
 */
public final class R$string {
  public static final int abc_action_bar_home_description = 0x7f140005;

  public static final int abc_action_bar_up_description = 0x7f140006;

  public static final int abc_action_menu_overflow_description = 0x7f140007;

  public static final int abc_action_mode_done = 0x7f140008;

  public static final int abc_activity_chooser_view_see_all = 0x7f140009;

  public static final int abc_activitychooserview_choose_application = 0x7f14000a;

  public static final int abc_capital_off = 0x7f14000b;

  public static final int abc_capital_on = 0x7f14000c;

  public static final int abc_menu_alt_shortcut_label = 0x7f14000d;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f14000e;

  public static final int abc_menu_delete_shortcut_label = 0x7f14000f;

  public static final int abc_menu_enter_shortcut_label = 0x7f140010;

  public static final int abc_menu_function_shortcut_label = 0x7f140011;

  public static final int abc_menu_meta_shortcut_label = 0x7f140012;

  public static final int abc_menu_shift_shortcut_label = 0x7f140013;

  public static final int abc_menu_space_shortcut_label = 0x7f140014;

  public static final int abc_menu_sym_shortcut_label = 0x7f140015;

  public static final int abc_prepend_shortcut_label = 0x7f140016;

  public static final int abc_search_hint = 0x7f140017;

  public static final int abc_searchview_description_clear = 0x7f140018;

  public static final int abc_searchview_description_query = 0x7f140019;

  public static final int abc_searchview_description_search = 0x7f14001a;

  public static final int abc_searchview_description_submit = 0x7f14001b;

  public static final int abc_searchview_description_voice = 0x7f14001c;

  public static final int abc_shareactionprovider_share_with = 0x7f14001d;

  public static final int abc_shareactionprovider_share_with_application = 0x7f14001e;

  public static final int abc_toolbar_collapse_description = 0x7f14001f;

  /**
   * Indexes skip here from 0x1f to 0x4f (entry 79), so the order of fields in this class says
   * nothing about their values.
   */
  public static final int app_name = 0x7f14004f;

  public static final int search_menu_title = 0x7f14042e;

  /**
   * These constants are inlined at compile time, so code built against an older value keeps that
   * value until it is rebuilt.
   */
  public static final int status_bar_notification_info_overflow = 0x7f140466;
}
