/*
 * Gives each layout resource a named integer ID that Android view APIs take, such as
 * LayoutInflater.inflate or Activity.setContentView. Callers use these constants instead of raw
 * numbers, and the platform looks up the matching layout at run time.
 */
package co.belrabex.facedetection;

/**
 * Every ID here has the 0x7f0d prefix. Under the standard Android scheme, 0x7f is the application
 * package and 0x0d is this build's layout type index, so the low 16 bits give the entry:
 * 0x7f0d0002 is entry 2.
 */
public final class R$layout {
  public static final int abc_action_bar_title_item = 0x7f0d0002;

  public static final int abc_action_bar_up_container = 0x7f0d0003;

  public static final int abc_action_menu_item_layout = 0x7f0d0004;

  public static final int abc_action_menu_layout = 0x7f0d0005;

  public static final int abc_action_mode_bar = 0x7f0d0006;

  public static final int abc_action_mode_close_item_material = 0x7f0d0007;

  public static final int abc_activity_chooser_view = 0x7f0d0008;

  public static final int abc_activity_chooser_view_list_item = 0x7f0d0009;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0d000a;

  public static final int abc_alert_dialog_material = 0x7f0d000b;

  public static final int abc_alert_dialog_title_material = 0x7f0d000c;

  public static final int abc_cascading_menu_item_layout = 0x7f0d000d;

  public static final int abc_dialog_title_material = 0x7f0d000e;

  public static final int abc_expanded_menu_layout = 0x7f0d000f;

  public static final int abc_list_menu_item_checkbox = 0x7f0d0010;

  public static final int abc_list_menu_item_icon = 0x7f0d0011;

  public static final int abc_list_menu_item_layout = 0x7f0d0012;

  public static final int abc_list_menu_item_radio = 0x7f0d0013;

  public static final int abc_popup_menu_header_item_layout = 0x7f0d0014;

  public static final int abc_popup_menu_item_layout = 0x7f0d0015;

  public static final int abc_screen_content_include = 0x7f0d0016;

  public static final int abc_screen_simple = 0x7f0d0017;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0018;

  public static final int abc_screen_toolbar = 0x7f0d0019;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d001a;

  public static final int abc_search_view = 0x7f0d001b;

  public static final int abc_select_dialog_material = 0x7f0d001c;

  public static final int abc_tooltip = 0x7f0d001d;

  /**
   * Entry indexes are not contiguous: after abc_tooltip at 0x001d the next is 0x0118. No ID can be
   * worked out from a neighbour by arithmetic.
   */
  public static final int custom_dialog = 0x7f0d0118;

  /**
   * As static final ints, these values are inlined into any class that uses them. A changed value
   * takes effect only after those classes are recompiled.
   */
  public static final int notification_action = 0x7f0d0283;

  public static final int notification_action_tombstone = 0x7f0d0284;

  public static final int notification_template_custom_big = 0x7f0d028f;

  public static final int notification_template_icon_group = 0x7f0d0290;

  public static final int notification_template_part_chronometer = 0x7f0d0294;

  public static final int notification_template_part_time = 0x7f0d0295;

  public static final int select_dialog_item_material = 0x7f0d0334;

  public static final int select_dialog_multichoice_material = 0x7f0d0335;

  public static final int select_dialog_singlechoice_material = 0x7f0d0336;

  /**
   * Each field must keep a distinct value, because two names with the same ID would inflate the
   * same layout.
   */
  public static final int support_simple_spinner_dropdown_item = 0x7f0d0385;
}
