/*
 * Holds integer identifiers of string resources for the app name and network status messages.
 */
package com.calteria.network;

public final class R$string {
  public static final int app_name=0x7f14004f;

  public static final int network_connected=0x7f14034c;

  public static final int network_not_available=0x7f14034e;
}
