/*
 * Drives an address search box. getPredictions(Boolean, TaskSession) subscribes to text edits and
 * waits for 700 ms without a change. For queries of at least three characters, it combines
 * matching saved addresses from the address content provider with place suggestions fetched
 * through GoogleAPIWrapper at nearLatLng. Results, progress, errors and list hiding all go to the
 * Callbacks given at construction. setNearLatLng must be called before a query is sent,
 * requestCount suppresses replies that are no longer the latest, and disposeSubscriptions ends the
 * text subscription.
 */
package in.calteria.location;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import com.calteria.pojo.Addresses;
import com.calteria.utils.Analytics;
import com.calteria.utils.SavedAddressUtils;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;


import in.calteria.googleApi.AutocompleteResult;
import in.calteria.googleApi.GoogleAPIWrapper;
import in.calteria.googleApi.http.response.GooglePlaceAutoCompleteResponse;
import in.calteria.googleApi.http.response.Location;
import in.calteria.task.TaskSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


import logging.CrashlyticsLogger;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import contracts.AddressContract;

public class LocationPredictions {
   /**
    * Queries shorter than this clear the results instead of searching; with 3, "ab" clears and
    * "abc" searches.
    */
   private static int MIN_SEARCH_STRING_LENGTH = 3;
   /**
    * Debounce window: only text that stays unchanged for 700 ms reaches the subscriber, so fast
    * typing sends one request rather than one per keystroke.
    */
   private static int TIME_DELAY_IN_PLACES_API_IN_MILLIS = 700;
   private static String TAG = "LocationPredictions";
   private EditText searchEt;
   private Context context;
   private Callbacks callbacks;
   private Disposable subscribe = null;
   private LatLng nearLatLng = null;
   private GoogleAPIWrapper googleAPIWrapper;
   /**
    * Compared with an ApiException status code to label a failure as "Network Error" in analytics.
    */
   private static int NETWORK_ERROR_STATUS_CODE = 7;
   // Pending autocomplete requests; only the last response is published.
   private int requestCount = 0;

   /**
    * The callbacks object receives every UI update. The context serves both the content-resolver
    * query and the GoogleAPIWrapper built here.
    */
   public LocationPredictions(EditText searchEt, Callbacks fragment, Context context) {
      this.searchEt = searchEt;
      this.callbacks = fragment;
      this.context = context;
      this.googleAPIWrapper = new GoogleAPIWrapper(context);
   }

   /**
    * Disposes the text-change subscription only if one exists and is still live, so repeated calls
    * do nothing further.
    */
   public void disposeSubscriptions() {
      if (this.subscribe != null && !this.subscribe.isDisposed()) {
         this.subscribe.dispose();
      }

   }

   /**
    * Each call first disposes any earlier subscription, so two text listeners never fire searches
    * at once. The focus listener hides the list whenever the field gains focus.
    */
   public void getPredictions(final Boolean placesAPISwitch, final TaskSession tSession) {
      if (this.searchEt != null) {
         if (this.subscribe != null) {
            this.subscribe.dispose();
         }

         this.searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
               if (hasFocus) {
                  LocationPredictions.this.callbacks.hideListView();
               }

            }
         });
         // observeOn after debounce moves both callbacks below onto the scheduler from AndroidSchedulers.mainThread().
         this.subscribe = RxTextView.afterTextChangeEvents(this.searchEt).skipInitialValue().debounce(TIME_DELAY_IN_PLACES_API_IN_MILLIS, TimeUnit.MILLISECONDS).map(event -> event.editable().toString()).doOnError(e -> CrashlyticsLogger.recordError(e)).observeOn(AndroidSchedulers.mainThread()).doOnNext(query -> {
               // Progress appears only for queries long enough to be sent.
               if (query.length() >= LocationPredictions.MIN_SEARCH_STRING_LENGTH) {
                  LocationPredictions.this.callbacks.showProgress();
               }

         }).subscribe(query -> {
               // Short queries, including an empty field, hide progress and error and then publish
               // null prediction and saved lists.
               if (query.length() >= LocationPredictions.MIN_SEARCH_STRING_LENGTH) {
                  LocationPredictions.this.getPredictions(query, placesAPISwitch, tSession);
               } else {
                  LocationPredictions.this.callbacks.hideProgress();
                  LocationPredictions.this.callbacks.hideError();
                  LocationPredictions.this.callbacks.publishResults(query, null, null);
               }

         });
      }

   }

   /**
    * Saved-address matching runs on the main thread, since the subscriber observes there. The
    * resulting list travels with the remote request and is published alongside its reply.
    */
   private void getPredictions(final CharSequence constraint, Boolean placesAPISwitch, TaskSession tSession) {
      List<Addresses> savedLocations = this.getSavedAddressesPrediction(constraint.toString());
      ++this.requestCount;
      this.fetchAutocomplete(constraint, placesAPISwitch, tSession, savedLocations);
   }

   /**
    * Matches case-insensitively on either tag_name or address_line as a substring; for example,
    * "home" matches the tag "My Home". Rows arrive newest first by created_time_in_epoc.
    */
   private List<Addresses> getSavedAddressesPrediction(String constraint) {
      String searchString = constraint.toLowerCase();
      List<Addresses> savedAddressesPrediction = new ArrayList<>();
      // The selection keeps only saved addresses whose tag and apartment address are not the
      // literal text 'null' and whose apartment address is not empty.
      Cursor cursor = this.context.getContentResolver().query(AddressContract.CONTENT_URI, null, "saved_location = '1' AND tag_name != 'null' AND apartment_address != 'null' AND apartment_address != ''", null, "created_time_in_epoc DESC");
      if (cursor != null) {
         if (cursor.moveToFirst()) {
            do {
               try {
                  String tagName = cursor.getString(cursor.getColumnIndex("tag_name"));
                  String addressLine = cursor.getString(cursor.getColumnIndex("address_line"));
                  // Null columns become empty strings so the contains checks below do not throw.
                  if (tagName == null) {
                     tagName = "";
                  }

                  if (addressLine == null) {
                     addressLine = "";
                  }

                  boolean matchesNickName = tagName.toLowerCase().contains(searchString);
                  boolean matchesAddress = addressLine.toLowerCase().contains(searchString);
                  if (matchesNickName || matchesAddress) {
                     savedAddressesPrediction.add(SavedAddressUtils.addressFromCursor(cursor));
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            } while(cursor.moveToNext());
         }

         cursor.close();
      }

      return savedAddressesPrediction;
   }

   private void fetchAutocomplete(final CharSequence constraint, Boolean placesAPISwitch, final TaskSession tSession, final List<Addresses> savedLocations) {
      try {
         // Spaces become '+' before sending, so "mg road" is passed as "mg+road".
         String place = constraint.toString().replace(' ', '+');
         // nearLatLng must already be set through setNearLatLng. If it is null, reading latitude
         // throws, the catch below prints the exception, and no callback is made.
         LatLng nearLatLng = this.nearLatLng;
         double lat = nearLatLng.latitude;
         double lng = nearLatLng.longitude;
         this.googleAPIWrapper.getGoogleAutocomplete(lat, lng, place, placesAPISwitch, new AutocompleteResult() {
            @Override
            public void onFailure(@NotNull Throwable throwable) {
               CrashlyticsLogger.infoTagged(LocationPredictions.TAG, "Failure in fetching place autocomplete from backend" + throwable);
               --LocationPredictions.this.requestCount;
               // Only a failure that brings the count to exactly zero shows the error. An
               // ApiException with the network status logs "Network Error", other ApiExceptions
               // log nothing, and any other throwable logs "Server Error".
               if (LocationPredictions.this.requestCount == 0) {
                  LocationPredictions.this.callbacks.showError();
                  if (throwable instanceof ApiException) {
                     if (((ApiException)throwable).getStatusCode() == LocationPredictions.NETWORK_ERROR_STATUS_CODE) {
                        String query = constraint.toString();
                        TaskSession session = tSession;
                        String tag = session != null ? session.getTag() : null;
                        String subTag = session != null ? session.getSubTag() : null;
                        Analytics.logLocationGoogleSearchResultClickError(query, "Network Error", tag, subTag, session != null ? session.getFunnelId() : null, null, null);
                     }
                  } else {
                     String query = constraint.toString();
                     TaskSession session = tSession;
                     String tag = session != null ? session.getTag() : null;
                     String subTag = session != null ? session.getSubTag() : null;
                     Analytics.logLocationGoogleSearchResultClickError(query, "Server Error", tag, subTag, session != null ? session.getFunnelId() : null, null, null);
                  }
               }

            }

            @Override
            public void onSuccess(@NotNull GooglePlaceAutoCompleteResponse placeAutoCompleteResponse) {
               LocationPredictions.this.requestCount -= 1;
               // A reply is used only when no other request is pending. With two queries in flight
               // the count is 2: the first reply drops it to 1 and is discarded, and the second
               // reaches 0 and is published.
               if (LocationPredictions.this.requestCount <= 0) {
                  ArrayList<Location> responsePlaces = placeAutoCompleteResponse.getSanitisedLocations();
                  ArrayList<LocationPrediction> locationPredictions = new ArrayList<>();
                  // With no places, the miss is logged. If there are also no saved matches, the
                  // error is shown and nothing is published; otherwise the saved matches are
                  // published with an empty prediction list.
                  if (responsePlaces.isEmpty()) {
                     String query = constraint.toString();
                     TaskSession session = tSession;
                     String tag = session != null ? session.getTag() : null;
                     String subTag = session != null ? session.getSubTag() : null;
                     Analytics.logLocationGoogleSearchNoResultsFound(query, "Location Not Found", tag, subTag, session != null ? session.getFunnelId() : null, null, null, null);
                     if (savedLocations == null || savedLocations.isEmpty()) {
                        LocationPredictions.this.callbacks.showError();
                        return;
                     }
                  } else if (placeAutoCompleteResponse.getEventMeta() == null) {
                     Analytics.logOtherStoreCloseSearchResult((new Gson()).toJson(responsePlaces), null);
                  } else {
                     Analytics.logOtherStoreCloseSearchResult(null, placeAutoCompleteResponse.getEventMeta());
                  }

                  // Each place's id, name, address text and timing data are copied into a
                  // LocationPrediction.
                  for (Location responsePlace : responsePlaces) {
                     locationPredictions.add(new LocationPrediction(responsePlace.getId(), responsePlace.getName(), responsePlace.getAddress_text(), responsePlace.getTiming_data()));
                  }

                  // The published query is the text that started this request, not the field's
                  // current text.
                  LocationPredictions.this.callbacks.publishResults(constraint.toString(), locationPredictions, savedLocations);
               }

            }
         });
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Stores the latitude and longitude passed to every autocomplete request; it must be set before
    * any query reaches fetchAutocomplete.
    */
   public void setNearLatLng(LatLng latLng) {
      this.nearLatLng = latLng;
   }

   /**
    * UI hooks for the search. publishResults receives remote predictions plus saved matches, or
    * two nulls for short queries. showError covers failed requests and searches with no matches at
    * all.
    */
   public interface Callbacks {
      void showError();

      void hideError();

      void showProgress();

      void hideProgress();

      void publishResults(String query, List<LocationPrediction> predictions, List<Addresses> savedAddresses);

      void hideListView();
   }
}
