/*
 * Reverse-geocodes a LatLng into an Address in the background and reports the outcome through a
 * ResultReceiver. Callers build extras with createExtras, put them on an Intent and pass it to
 * enqueueAddressFetch. The job queue then calls onHandleWork, which reads the location and
 * receiver back and asks the platform Geocoder, created in onCreate, for one address. When the
 * Geocoder throws IOException, it falls back to the Google geocode web service through
 * reverseGeocode. sendResult delivers code 0 with the address or code 1 without one, each
 * alongside the requested location, using the receiver field that onDestroy clears.
 */
package com.calteria.services;

import android.content.ComponentName;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import androidx.core.app.JobIntentService;
import android.text.TextUtils;

import com.calteria.activities.ChatApplication;
import com.calteria.user.R;
import com.calteria.utils.BaseUrlProvider;
import logging.AppLogger;
import com.calteria.location.LocationAddressUtils;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchAddressIntentService extends JobIntentService {

  private static final String logTag = "com.calteria.services.FetchAddressIntentService";
  /**
   * Key for the LatLng both in the work intent and in the result bundle, so the receiver gets back
   * the same point it asked about.
   */
  private static String locationDataExtraKey = "LOCATION_DATA_EXTRA";
  /**
   * Receiver for the request being handled: replaced from each work intent in onHandleWork, read
   * by sendResult, and set to null in onDestroy.
   */
  protected ResultReceiver resultReceiver;
  private Geocoder geocoder;

  /**
   * Builds the extras for the work intent. The receiver key and LOCATION_DATA_EXTRA must match the
   * keys read back in onHandleWork(Intent).
   */
  public static Bundle createExtras(LatLng location, ResultReceiver receiver) {
    Bundle extra = new Bundle();
    // This literal key is repeated in onHandleWork; changing one copy without the other leaves the
    // receiver unread and results unsent.
    extra.putParcelable("com.calteria.user.RECEIVER", receiver);
    extra.putParcelable(locationDataExtraKey, location);

    return extra;
  }

  /**
   * Uses the application singleton as the Context, so callers only supply the Intent, which should
   * carry the bundle from createExtras.
   */
  public static void enqueueAddressFetch(Intent intent) {
    ChatApplication context = ChatApplication.getInstance();
    ComponentName componentName = new ComponentName(context, FetchAddressIntentService.class);
    // Hand the work to the service's job queue under job id 1.
    enqueueWork(context, componentName, 1, intent);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Built once per service instance with the device's default locale; onHandleWork relies on it
    // being set before any work arrives.
    geocoder = new Geocoder(this, Locale.getDefault());
    AppLogger.debug(logTag, "Starting service to Fetch address");
  }

  // Resolves the requested location to an address and reports it to the receiver.
  @Override
  public final void onHandleWork(Intent intent) {
    List<Address> addresses = null;
    Address address = null;

    // If the extra is missing, loc is null and the first loc.latitude inside the try throws
    // NullPointerException, which is caught below.
    LatLng loc = intent.getParcelableExtra(locationDataExtraKey);
    AppLogger.debug(logTag, "==location== new address requested for latlng : " + loc);

    resultReceiver = intent.getParcelableExtra("com.calteria.user.RECEIVER");

    try {
      // Asks for at most one result, since only the first address is ever used.
      addresses = this.geocoder.getFromLocation(loc.latitude, loc.longitude, 1);
    } catch (IOException ioException) {
      // Catch network or other I/O problems.
      String errorMessage = getString(R.string.service_not_available);
      AppLogger.debug(logTag, errorMessage, ioException);
      // The web service fallback may return null (request failed), an empty list (status not OK)
      // or one address, and the checks below handle all three.
      addresses = FetchAddressIntentService.reverseGeocode(loc.latitude, loc.longitude);
      AppLogger.warn(logTag, "Address from API");
    } catch (IllegalArgumentException illegalArgumentException) {
      // Catch invalid latitude or longitude values.
      String errorMessage = getString(R.string.invalid_lat_long_used);
      // addresses stays null here, so the code below sends failure code 1.
      AppLogger.debug(logTag, errorMessage + ". " + "Latitude = " + loc.latitude + ", Longitude = " +
          loc.longitude, illegalArgumentException);
    } catch (NullPointerException nullPointerException) {
      // Returns without calling sendResult, so the receiver gets no callback for this request.
      nullPointerException.printStackTrace();
      return;
    } catch (SecurityException securityException) {
      AppLogger.error(logTag, "====================SecurityException======================");
      // As with the null case, the receiver is not notified.
      return;
    }

    // Handle case where no address was found. Result code 1 reports failure, 0 success.
    if (addresses == null || addresses.size() == 0) {
      sendResult(1, null, loc);
    } else {
      address = addresses.get(0);
      LocationAddressUtils.prepareAddress(address);
      // This runs after LocationAddressUtils.prepareAddress has processed the address; a max line
      // index of -1 means it has no address lines, and that counts as failure.
      if (address.getMaxAddressLineIndex() < 0) {
        sendResult(1, null, loc);
        return;
      }
      // Overwrites the geocoder's coordinates with the requested point, so the result carries
      // exactly the LatLng the caller sent.
      address.setLatitude(loc.latitude);
      address.setLongitude(loc.longitude);
      AppLogger.debug(logTag, getString(R.string.address_found));
      sendResult(0, address, loc);
    }
  }

  /**
   * The address is null on failure and is still put in the bundle; the requested location is
   * always included under the same key used in the request extras.
   */
  private void sendResult(int code, final Address address, LatLng loc) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(BaseUrlProvider.EXTRA_ADDRESS_OBJECT_KEY, address);
    bundle.putParcelable(locationDataExtraKey, loc);
    if (resultReceiver != null) {
      resultReceiver.send(code, bundle);
    } else {
      AppLogger.error(logTag, "trying to send result while mReceiver is null");
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    AppLogger.debug(logTag, "onDestroy()--");
    // Drops the receiver reference once the service is destroyed; a later call to sendResult only
    // logs an error.
    this.resultReceiver = null;
  }


  private static List<Address> reverseGeocode(final double latitude, final double longitude) {

    // Build the reverse geocode web service call.
    StringBuilder urlBuilder = new StringBuilder();
    urlBuilder.append(
        String.format(Locale.ENGLISH, "https://maps.googleapis.com/maps/api/geocode/json?"));
    // The language is added to the template before formatting, and the placeholders are then
    // filled with Locale.ENGLISH so the decimal separator is always a dot, e.g. 12.5, 77.25 gives
    // latlng=12.500000,77.250000.
    urlBuilder.append("latlng=%1$f,%2$f&sensor=false&language=" + Locale.getDefault().getLanguage());
    HttpGet httpGet = new HttpGet(
        String.format(Locale.ENGLISH, urlBuilder.toString(), latitude, longitude));
    HttpClient httpClient = new DefaultHttpClient();
    httpClient.getParams()
        .setParameter(CoreProtocolPNames.USER_AGENT, "Mozilla/5.0 (Java) Gecko/20081007 java-geocoder");
    // Allows 5 seconds to connect and 25 seconds between data packets, all on the worker thread.
    httpClient.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
    httpClient.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 25000);
    // Stays null if the request or parse fails before the list is created.
    List<Address> retList = null;
    try {
      HttpResponse response = httpClient.execute(
          httpGet);
      HttpEntity entity = response.getEntity();
      String json = EntityUtils.toString(entity, "UTF-8");
      JSONObject jsonObject = new JSONObject(json);
      // The list is created only after the body parses as JSON, so a status other than OK yields
      // an empty list rather than null.
      retList = new ArrayList<Address>();
      if ("OK".equalsIgnoreCase(jsonObject.getString("status"))) {
        AppLogger.debug(logTag, "respnse from reverse geocode API : " + json);
        JSONArray results = jsonObject.getJSONArray("results");
        if (results.length() > 0) {
          // Only the first result is used, matching the single address asked of the Geocoder.
          JSONObject res = results.getJSONObject(0);
          Address address = new Address(Locale.getDefault());

          JSONArray jsonAddComp = res.getJSONArray("address_components");
          String countryName = "";
          String state = "";
          String city = "";
          String premises = "";
          String postalCode = "";
          String street = "";
          String streetNumber = "";
          // Each component's type list is scanned and its long_name is stored in the matching
          // variable; a later component of the same type overwrites an earlier one.
          for (int i = 0; i < jsonAddComp.length(); i++) {
            JSONObject curAddCompObj = jsonAddComp.getJSONObject(i);
            JSONArray typesJsonArray = curAddCompObj.getJSONArray("types");
            for (int j = 0; j < typesJsonArray.length(); j++) {
              String curType = typesJsonArray.getString(j);
              if (!curType.equals("locality")) {
                if (curType.equals("street_number")) {
                  streetNumber = curAddCompObj.getString("long_name");
                } else if (curType.equals("route")) {
                  street = curAddCompObj.getString("long_name");
                } else if (curType.equals("premise")) {
                  premises = curAddCompObj.getString("long_name");
                } else if (curType.equals("locality")) {
                  state = curAddCompObj.getString("long_name");
                } else if (curType.equals("country")) {
                  countryName = curAddCompObj.getString("long_name");
                } else if (curType.equals("sublocality")) {
                  city = curAddCompObj.getString("long_name");
                } else if (curType.equals("postal_code")) {
                  postalCode = curAddCompObj.getString("long_name");
                }
              }
              AppLogger.debug(logTag, "Address component Type : " + curType);
            }
          }

          String completeName = "";
          // Without formatted_address, the line is built from the non-empty parts, e.g. number 12,
          // route Main St, sublocality Central, country India, postal 560001 gives 12, Main St,
          // Central, India - 560001.
          if (!res.has("formatted_address")) {
            if (!TextUtils.isEmpty(premises)) {
              completeName += premises + ", ";
            }
            if (!TextUtils.isEmpty(streetNumber)) {
              completeName += streetNumber + ", ";
            }
            if (!TextUtils.isEmpty(street)) {
              completeName += street + ", ";
            }
            if (!TextUtils.isEmpty(city)) {
              completeName += city + ", ";
            }
            if (!TextUtils.isEmpty(state)) {
              completeName += state + ", ";
            }
            if (!TextUtils.isEmpty(countryName)) {
              completeName += countryName + " ";
            }
            if (!TextUtils.isEmpty(postalCode)) {
              completeName += "- " + postalCode;
            }
          } else {
            completeName = res.getString("formatted_address");
          }
          address.setAddressLine(0, completeName);
          address.setCountryName(countryName);
          address.setPostalCode(postalCode);
          // The locality is filled from the sublocality component.
          address.setLocality(city);
          address.setLatitude(latitude);
          address.setLongitude(longitude);
          address.setPremises(premises);
          retList.add(address);
        }
      }
    } catch (IOException e) {
      AppLogger.warn(logTag, "Error calling Google geocode webservice.", e);
    } catch (JSONException e) {
      AppLogger.warn(logTag, "Error parsing Google geocode webservice response.", e);
    }

    // May be null, empty or hold one address; onHandleWork treats null and empty alike as failure.
    return retList;
  }
}
