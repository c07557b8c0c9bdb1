/*
 * Holds integer identifiers of layout resources for inflating image, animation, video and
 * video-control views.
 */
package com.calteria.multimediamodule;

public final class R$layout {
  public static final int image_view_layout=0x7f0d01d4;

  public static final int lottie_view_layout=0x7f0d023e;

  public static final int video_controls_layout=0x7f0d03ae;

  public static final int video_view_layout=0x7f0d03af;
}
