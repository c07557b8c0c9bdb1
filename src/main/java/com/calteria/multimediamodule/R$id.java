/*
 * Holds integer view identifiers for finding image, video, animation, seek bar, thumbnail and
 * control views in inflated layouts.
 */
package com.calteria.multimediamodule;

public final class R$id {
  public static final int controls=0x7f0a027d;

  public static final int image_view=0x7f0a054e;

  public static final int lottie_view=0x7f0a06e0;

  public static final int seekBar=0x7f0a0a3e;

  public static final int thumbnailImageView=0x7f0a0be3;

  public static final int video_view=0x7f0a0d4a;
}
