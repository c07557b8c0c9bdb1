/*
 * Callback taking a numeric result type along with its resolved addresses.
 */
package com.calteria.location;

import com.calteria.pojo.Addresses;

public interface AddressResultListener {
  void onAddressResult(int resultType, Addresses addresses);
}
