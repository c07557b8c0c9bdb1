/*
 * Holds the integer identifier of the app name string resource.
 */
package com.calteria.mixpanel;

public final class R$string {
  public static final int app_name=0x7f14004f;
}
