package com.calteria.location;

import android.location.Address;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Readies a geocoded Address for the address screens.
 */
public final class LocationAddressUtils {
  private LocationAddressUtils() {
  }

  /**
   * An address the geocoder gave no lines gets one, joined from its premises, street, area, city
   * and postal code; with none of those it keeps no lines.
   */
  public static void prepareAddress(Address address) {
    if (address.getMaxAddressLineIndex() >= 0) {
      return;
    }
    List<String> parts = new ArrayList<>();
    for (String part : new String[] {address.getPremises(), address.getThoroughfare(),
        address.getSubLocality(), address.getLocality(), address.getPostalCode()}) {
      if (!TextUtils.isEmpty(part)) {
        parts.add(part);
      }
    }
    if (!parts.isEmpty()) {
      address.setAddressLine(0, TextUtils.join(", ", parts));
    }
  }
}
