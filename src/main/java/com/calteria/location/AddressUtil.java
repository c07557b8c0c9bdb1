/*
 * Turns a coordinate pair into an Addresses object for one registered listener. fetchAddressAt
 * hands the coordinates and resultReceiver to FetchAddressUtil. The receiver later reads the
 * Address from the result bundle and converts it with toAddresses, then reports code 0 with the
 * result or 1 with null. The listener field is the only shared state, so callers set it before
 * fetching and clear it when done; results that arrive with no listener are dropped.
 */
package com.calteria.location;

import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.places.CalteriaAddress;
import com.calteria.services.FetchAddressUtil;
import com.calteria.utils.BaseUrlProvider;
import com.calteria.utils.CalteriaUtils;
import com.google.android.gms.maps.model.LatLng;

import static logging.CrashlyticsLogger.debugTagged;
import static logging.CrashlyticsLogger.recordLog;

import java.util.ArrayList;

public class AddressUtil {

  public static final String TAG = AddressUtil.class.getName();

  public static final AddressUtil INSTANCE = new AddressUtil();

  /**
   * One listener at a time; setListener replaces any previous one.
   */
  public AddressResultListener listener;

  public static AddressUtil getInstance() {
    return INSTANCE;
  }

  /**
   * Bound to the main looper, so callbacks run on the main thread whatever thread sends the
   * result.
   */
  public final ResultReceiver resultReceiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {

      if (null == listener) {
        return;
      }
      // Declared outside the try so the catch block can log whatever was read.
      Address address = null;
      // 0 carries a resolved address, 1 reports a failure
      if (resultCode == 0) {
        // Any exception here is reported to the listener as a failure, including a null
        // address that makes toAddresses return null.
        try {
          address = (Address) CalteriaUtils
                  .getParcelableCompat(resultData, BaseUrlProvider.EXTRA_ADDRESS_OBJECT_KEY, Address.class);
          Addresses addresses = toAddresses(address);
          addresses.setAddedBy("user");
          addresses.setServiceabilityType(resultData.getString("SERVICEABILITY_TYPE"));
          listener.onAddressResult(0, addresses);
        } catch (Exception e) {
          e.printStackTrace();
          // Null when reading the bundle itself failed, so only an address that was actually read
          // gets logged.
          if (address != null) {
            recordLog("FETCH ADDRESS PROBLEM : " + address);
          }
          listener.onAddressResult(1, null);
        }
      } else if (resultCode == 1) {
        // Codes other than 0 and 1 match neither branch and produce no callback.
        listener.onAddressResult(1, null);
      }
    }
  };

  public void fetchAddress(LatLng latLng) {
    fetchAddressAt(latLng.latitude, latLng.longitude);
  }

  public final void fetchAddressAt(double lat, double lng) {
    // A coordinate of exactly 0.0 skips the request with no callback, e.g. (12.9, 0.0) returns
    // silently.
    if (lat != 0.0 && lng != 0.0) {
      LatLng latLng = new LatLng(lat, lng);
      FetchAddressUtil.INSTANCE.fetchAddress(latLng, resultReceiver);
    }
  }

  public void clearListener() {
    this.listener = null;
  }

  public void setListener(AddressResultListener listener) {
    this.listener = listener;
  }

  public static Addresses toAddresses(Address googleAddress) {
    if (googleAddress == null) {
      return null;
    }
    final Addresses addresses = new Addresses();
    addresses.clearAddress();
    ArrayList<String> addressFragments = new ArrayList<>();
    String addressLine = "";
    // Joins every line from 0 through the max index inclusive: lines "12 Main St" and
    // "Springfield" give "12 Main St, Springfield", and an address with no lines leaves the string
    // empty.
    for (int index = 0; index <= googleAddress.getMaxAddressLineIndex(); index++) {
      addressFragments.add(googleAddress.getAddressLine(index));
      addressLine = TextUtils.join(", ", addressFragments);
    }
    addresses.setAddress_line(addressLine);
    addresses.setGeo_address(addressLine);
    addresses.setUser_edited_address(addressLine);
    // City and state are copied only from the CalteriaAddress subtype.
    if (googleAddress instanceof CalteriaAddress) {
      CalteriaAddress calteriaAddress = (CalteriaAddress) googleAddress;
      addresses.setCity(calteriaAddress.getCity());
      addresses.setState(calteriaAddress.getState());
    }
    addresses.setCountry(googleAddress.getCountryName());
    addresses.setPin(googleAddress.getPostalCode());
    addresses.setLat("" + googleAddress.getLatitude());
    addresses.setLng("" + googleAddress.getLongitude());
    addresses.setDisplayName(googleAddress.getPremises());

    // An empty line throws after logging; inside resultReceiver this becomes a failure callback
    // with code 1.
    if (TextUtils.isEmpty(addressLine)) {
      debugTagged(TAG, "google data : " + googleAddress);
      debugTagged(TAG, "converted : " + addresses);
      debugTagged(TAG, "mSelectedLocationAddress.getMaxAddressLineIndex() : " + googleAddress.getMaxAddressLineIndex());
      throw new NullPointerException("address line not found");
    }

    return addresses;
  }
}
