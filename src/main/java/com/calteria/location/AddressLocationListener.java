/*
 * Callback for receiving a resolved address and a device location.
 */
package com.calteria.location;

import android.location.Location;

import com.calteria.pojo.Addresses;

public interface AddressLocationListener {
  void onAddressReceived(Addresses address);

  void onLocationReceived(Location location);
}
