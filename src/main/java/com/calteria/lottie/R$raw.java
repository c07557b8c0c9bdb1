/*
 * Holds integer identifiers of raw resources, used wherever the Android resource system expects a
 * raw resource id.
 */
package com.calteria.lottie;

public final class R$raw {
  public static final int error_state_lottie=0x7f130004;

  public static final int loading_state_lottie=0x7f130009;

  public static final int success_state_lottie=0x7f13000f;

  public static final int typing_animation=0x7f130010;

  public static final int udf_box_tick_animation=0x7f130011;

  public static final int udf_popup_animation=0x7f130012;
}
