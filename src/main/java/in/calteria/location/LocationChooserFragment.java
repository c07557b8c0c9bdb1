/*
 * Lets the user pick an address from saved addresses, recent addresses or place search
 * predictions, and hands the choice to the host through Callbacks. onAttach casts the host to
 * Callbacks and may inject the view-model factory. onCreate reads the arguments, then builds the
 * view model. onViewCreated observes its address live data, and each emission appends to
 * savedLocations and rebuilds the screen in setUpUI. searchState decides whether
 * convertAddressToAddressType lists recents and saved addresses, or predicted saved addresses and
 * predictions, in addressTypes, the list the adapter shows. A tapped prediction is resolved
 * through the Google place-details wrapper into an Addresses, and sendResult passes it on.
 */
package in.calteria.location;

import com.calteria.user.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.Location;
import com.calteria.pojo.RecentAddresses;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.utils.Analytics;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.AnalyticsEvents;
import com.calteria.utils.AppPreferences;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import logging.CrashlyticsLogger;

import in.calteria.analytics.AnalyticsInterface;
import in.calteria.googleApi.GoogleAPIWrapper;
import in.calteria.googleApi.PlaceDetailsResult;
import in.calteria.googleApi.http.request.PlaceDetailsRequest;
import in.calteria.googleApi.http.response.GooglePlaceDetailResponse;
import in.calteria.home.StaleCartBottomSheetCallbacks;
import in.calteria.home.StaleCartBottomSheetHelper;
import in.calteria.homepage.network.api.CartInfoRequestData;
import in.calteria.homepage.network.api.CartInfoResponseData;
import in.calteria.others.AddressGroup;
import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;
import in.calteria.task.TaskSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;


import org.jetbrains.annotations.NotNull;

import geo.AddressGeofence;

import widget.AnalyticsLogger;

/**
 * Implements AnalyticsInterface through the pageId and source getters and setters at the end of
 * the class; setData fills both from the arguments and a fixed page id.
 */
public class LocationChooserFragment extends Fragment implements AnalyticsInterface{

    /**
     * Boolean extra key put in the result Intent when the user clears a stale cart and proceeds,
     * alongside the chosen address and its selection type.
     */
    public static final String CART_CLEARED_ACTION = "CART_CLEARED_ACTION";

    private static final String TAG = LocationChooserFragment.class.getSimpleName();

    /**
     * Selection-type codes passed to Callbacks with each chosen address: 1 for a saved address, 2
     * for a recent one and 0 for a place search result.
     */
    public static int LOCATION_TYPE_SAVED_RESULT = 1;
    public static int LOCATION_TYPE_RECENT_RESULT = 2;
    public static int LOCATION_TYPE_SEARCH_RESULT = 0;

    /**
     * Values of searchState. 0 lists recent and saved sections, 1 lists predicted saved addresses
     * then place predictions, and 2 matches neither branch of convertAddressToAddressType, which
     * leaves the list empty.
     */
    private static final int SEARCH_RESULTS_NOT_THERE = 0;
    private static final int SEARCH_RESULTS_IS_THERE = 1;
    private static final int HIDE_RESULT_LIST = 2;
    /**
     * NOT FOUND INDICATES THAT THE REFERENCED LOCATION DID NOT EXIST.
     */
    private static final int NOT_FOUND = 9013;
    /**
     * OVER_QUERY_LIMIT INDICATES THAT YOU ARE OVER YOUR QUERY LIMIT.
     */
    private static final int OVER_QUERY_LIMIT = 9010;

    /**
     * NETWORK_ERROR_STATUS_CODE INDICATES THAT NETWORK ERROR COME IN FINDING PLACE DETAILS.
     */
    private static final int NETWORK_ERROR_STATUS_CODE = 7;

    /**
     * Analytics source, read from the SOURCE argument with an empty default in setData;
     * setupSelectOnMapActionButton calls equals on it, so it must be set before the UI is built.
     */
    private String source;

    private ShowLocationsAdapter adapter;

    /**
     * savedLocations is filled from the view model's live data, recentLocations from preferences
     * and mResultList from predictions. convertAddressToAddressType flattens them into
     * addressTypes, the same list object the adapter holds, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<Addresses> savedLocations = new ArrayList<>();
    private List<Addresses> recentLocations = new ArrayList<>();
    private List<LocationPrediction> mResultList = new ArrayList<>();
    private List<AddressGroup> addressTypes = new ArrayList<>();
    /**
     * While true, every saved address is listed; when false and more than two exist, only the
     * first two are shown.
     */
    private boolean viewAllSavedAddress = true;

    private EditText searchLocation;
    private LinearLayout searchLayout;
    private Callbacks callbacks;
    private Boolean showSavedAddress = true;
    private Boolean shareLocationEnabled = false;
    private String locationType = "BUSINESS";
    private String type = "PICKUP";
    /**
     * Parsed from the NEAR_BY_LOCATION JSON argument; when it is absent, setupLocationPredictions
     * returns early and search predictions are never wired.
     */
    private LatLng nearLatLng;
    private boolean isPillionAddress;

    private ViewGroup mapContainer;
    private View loaderContainer;
    private View errorContainer;
    private LocationPredictions locationPredictions;
    /**
     * Bundle keys shared by newInstance and setData; a key that differs between the two sides
     * makes setData fall back to the getter defaults.
     */
    private static String BOTTOM_SHEET_TYPE = "BOTTOM_SHEET_TYPE";
    private static String NEAR_BY_LOCATION = "NEAR_BY_LOCATION";
    private static String REF_BASE_LOCATION = "REF_BASE_LOCATION";
    private static String SHARE_LOCATION_ENABLED = "SHARE_LOCATION_ENABLED";
    private static String IS_PILLION_ADDRESS = "IS_PILLION_ADDRESS";
    private static String SHOW_SAVED_LOCATIONS = "SHOW_SAVED_LOCATIONS";
    private static String TIMING_REQUIRED_KEY_PARAM = "TIMING_REQUIRED_KEY_PARAM";
    /**
     * Optional reference point; when present it builds the geofence applied to saved addresses and
     * supplies lat and lng to several analytics events.
     */
    private Location refBaseLocation = null;
    /**
     * Starts at SEARCH_RESULTS_NOT_THERE; publishResults and hideListView move it to 1 or 2, and
     * nothing in this class sets it back to 0.
     */
    private int searchState = 0;
    /**
     * Saved addresses matching the current query, supplied by LocationPredictions with each result
     * batch and listed ahead of the place predictions.
     */
    private List<Addresses> predictedSavedAddresses = new ArrayList<>();
    private TaskSession taskSession = null;
    private Boolean timingRequired = false;

    /**
     * Injected in onAttach only when the host is LocationChooserActivity; onCreate, which runs
     * after onAttach, passes it to ViewModelProvider.
     */
    @Inject
    ViewModelFactory viewModelFactory;
    private String bottomSheetType = "";
    private String searchedText = "";
    private GoogleAPIWrapper googleAPIWrapper = null;
    private LocationChooserViewModel viewModel;
    /**
     * The adapter's text animation plays while the persisted counter is below 3; each finished
     * animation adds one, so counts 0, 1 and 2 show it and 3 stops it.
     */
    private final int MAX_ANIMATION_COUNT = 3;
    private String pageId;
    /**
     * When present, and the stale-cart check is not disabled in config, saved addresses are loaded
     * together with cart info; its dzid also feeds the stale-cart sheet's analytics.
     */
    private CartInfoRequestData cartInfoRequestData;

    /**
     * Any permission result carrying this code forwards to onLocationViaMapClicked, whatever the
     * grant results are.
     */
    private int PERMISSION_REQUEST_CODE = 1002;
    /**
     * Host contract: onAddressSelected delivers a final choice, and the address can be null after
     * a failed place lookup. onAddressPassedToSelectViaMap hands an address on for map
     * confirmation. onLocationViaMapClicked asks the host to start map picking.
     */
    public interface Callbacks {
        void onAddressSelected(Addresses address, int addressType);

        void onLocationViaMapClicked();

        void onAddressPassedToSelectViaMap(Addresses address, int addressType);
    }

    /**
     * Packs every parameter into the arguments Bundle, which setData unpacks. The Boolean
     * parameters are auto-unboxed by putBoolean, so passing a null one throws
     * NullPointerException; the task session is stored only when non-null.
     */
    public static LocationChooserFragment newInstance(String locationType, String type, String nearByLocation, Boolean showSavedLocations, String source, Boolean shareLocationEnabled, TaskSession taskSession, Location location, Boolean timingRequired, Boolean isPillionAddress, String bottomSheetType, CartInfoRequestData cartInfoRequestDataProvided) {
        Bundle args = new Bundle();
        args.putString("LOCATION_TYPE", locationType);
        args.putString("TYPE_KEY", type);
        args.putString(NEAR_BY_LOCATION, nearByLocation);
        args.putBoolean(SHOW_SAVED_LOCATIONS, showSavedLocations);
        args.putString("SOURCE", source);
        args.putBoolean(SHARE_LOCATION_ENABLED, shareLocationEnabled);
        args.putSerializable(REF_BASE_LOCATION, location);
        args.putBoolean(TIMING_REQUIRED_KEY_PARAM, timingRequired);
        args.putBoolean(IS_PILLION_ADDRESS,isPillionAddress);
        args.putString(BOTTOM_SHEET_TYPE, bottomSheetType);
        args.putParcelable("CART_INFO_REQUEST_DATA", cartInfoRequestDataProvided);
        if (taskSession != null)
            args.putParcelable("task_session", taskSession);
        LocationChooserFragment fragment = new LocationChooserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement Callbacks; any other host makes this cast throw
        // ClassCastException.
        callbacks = (Callbacks) context;
        // Injection runs only under LocationChooserActivity; under any other host viewModelFactory
        // is still null when onCreate builds the view model.
        if (context instanceof LocationChooserActivity){
            ((LocationChooserActivity)context).getLocationChooserComponentObject().inject(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_location_chooser, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before any view exists, so type, cartInfoRequestData and the
        // other fields are ready when onViewCreated and setUpUI run; the view model is scoped to
        // this fragment.
        setData();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LocationChooserViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationPredictions != null) {
            // Releases the subscriptions held by the current LocationPredictions instance; it is
            // null when no near location was given.
            locationPredictions.disposeSubscriptions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == PERMISSION_REQUEST_CODE){
            if(callbacks != null) {
                callbacks.onLocationViaMapClicked();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared so that a newly created view does not start with entries left from a previous
        // one.
        savedLocations.clear();
        // Each emission hides the shimmer, appends the loaded addresses and rebuilds the whole UI
        // through setUpUI, so views, adapter and predictions are wired only after data arrives.
        viewModel.getLocationChooserLiveData().observe(getViewLifecycleOwner(), addressRoomEntities -> {
            hideLoaderState();
            savedLocations.addAll(addressRoomEntities);
            setUpUI();
        });
        // With cart info to check, the shimmer placeholder stays up until the combined address and
        // cart result reaches the live data; otherwise addresses come from the content resolver
        // and no loader is shown.
        if(cartInfoRequestData != null && !ConfigPreferences.INSTANCE.isStaleCartCheckDisabled()){
            showLoaderState();
            viewModel.getAddressWithCartInfo(cartInfoRequestData);
        }else{
            viewModel.getDataFromContentResolver();
        }
    }

    /**
     * Counterpart of showLoaderState: reveals the search bar, map row and list, and stops the
     * shimmer before hiding it.
     */
    private void hideLoaderState() {
        LinearLayout searchLayout =  requireView().findViewById(R.id.location_chooser_search_layout);
        LinearLayout map = requireView().findViewById(R.id.location_chooser_map_view);
        RecyclerView locationListView = requireView().findViewById(R.id.location_chooser_rv);
        ShimmerFrameLayout shimmerLayout = requireView().findViewById(R.id.shimmer_layout);
        searchLayout.setVisibility(View.VISIBLE);
        map.setVisibility(View.VISIBLE);
        locationListView.setVisibility(View.VISIBLE);
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the real content behind a shimmer placeholder while the cart-aware address load runs.
     */
    private void showLoaderState() {
        LinearLayout searchLayout =  requireView().findViewById(R.id.location_chooser_search_layout);
        LinearLayout map = requireView().findViewById(R.id.location_chooser_map_view);
        RecyclerView locationListView = requireView().findViewById(R.id.location_chooser_rv);
        ShimmerFrameLayout shimmerLayout = requireView().findViewById(R.id.shimmer_layout);
        searchLayout.setVisibility(View.GONE);
        map.setVisibility(View.GONE);
        locationListView.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
    }

    /**
     * Rebuilds the screen from the current lists; it runs once per live-data emission and
     * recreates listeners, adapter, predictions and the API wrapper each time.
     */
    private void setUpUI() {
        recentLocations.clear();
        // Pillion flows read a separate recent-address store in preferences; null from either
        // store leaves recents empty.
        if (!isPillionAddress) {
            List<Addresses> recentLocationList = getAllRecentLocations();
            if (recentLocationList != null) {
                recentLocations.addAll(recentLocationList);
            }
        } else {
            List<Addresses> recentLocationList = getAllRecentLocationsForPillion();
            if (recentLocationList != null) {
                recentLocations.addAll(recentLocationList);
            }
        }

        // The saved list is passed through a geofence built around the reference location before
        // it is logged or shown.
        if (refBaseLocation != null) {
            AddressGeofence geofence = new AddressGeofence(refBaseLocation);
            geofence.applyTo(savedLocations);
        }
        // Page-load event with saved count and ids, recent addresses as JSON, GPS status and
        // reference coordinates; String.valueOf turns missing values into the text "null", and
        // getSelectedAddress is read whenever a task session exists.
        Analytics.logLocationSearchPageLoad(type,
                Integer.toString(savedLocations.size()),bottomSheetType,
                new Gson().toJson(Addresses.getArrayIds(savedLocations)),
                new Gson().toJson(recentLocations),
                taskSession != null ? taskSession.getFunnelId() : null,source,
                null, String.valueOf(CalteriaUtils.isLocationEnabled()),  String.valueOf(this.refBaseLocation!=null?this.refBaseLocation.getLat():null), String.valueOf(this.refBaseLocation!=null?this.refBaseLocation.getLng():null),
                String.valueOf(taskSession!=null?taskSession.getSelectedAddress().getAreaId():null),String.valueOf(taskSession!=null?taskSession.getSelectedAddress().getCityId():null));
        View view = getView();

        // getView() is null once the view is destroyed; then only the Google API wrapper at the
        // end is created.
        if (view != null) {
            View closeButton = view.findViewById(R.id.location_chooser_close_btn);
            closeButton.setOnClickListener(v -> {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            });

            searchLocation = view.findViewById(R.id.location_chooser_et);
            loaderContainer = view.findViewById(R.id.location_chooser_progress_bar);
            errorContainer = view.findViewById(R.id.location_chooser_error_state);
            mapContainer = view.findViewById(R.id.location_chooser_map_view);
            searchLayout = view.findViewById(R.id.location_chooser_search_layout);


            // setupLocationPredictions relies on searchLocation, loaderContainer, errorContainer,
            // mapContainer and searchLayout being found above; setupRecyclerView then creates the
            // adapter that the prediction callbacks notify.
            setupLocationPredictions();
            setupRecyclerView();
            setupLocationMapPicker();
            setupBackButton();
            setupTitle();
            setupSelectOnMapActionButton(view);
            // For a pillion pickup the select-on-map row is hidden.
            if (isPillionAddress) {
                if (type.equals("PICKUP")) {
                    mapContainer.setVisibility(View.GONE);
                }
            }
            // Logs a search-bar click when the touch is released (action 1 is
            // MotionEvent.ACTION_UP); returning false lets the EditText still handle the touch and
            // take focus.
            searchLocation.setOnTouchListener((v, msg) -> {
                if (1 == msg.getAction()) {
                    if (this.refBaseLocation != null) {
                        Analytics.logLocationSearchPageSearchBarClicked(source, pageId, this.refBaseLocation.getLat(), this.refBaseLocation.getLng());
                    } else {
                        Analytics.logLocationSearchPageSearchBarClicked(source, pageId, null, null);
                    }
                }
                return false;
            });
        }
        // getPlaceDetails calls this wrapper directly, so place lookups depend on setUpUI having
        // run.
        googleAPIWrapper =  new GoogleAPIWrapper(getContext());
    }

    /**
     * PICKUP gets the from title, HOMEPAGE the your-location title, and every other type, null
     * included, the drop-at title; the constant is on the left of equals, so a null type does not
     * throw.
     */
    private void setupTitle() {
        View view = requireView();
        TextView titleView = view.findViewById(R.id.location_title);
        if (titleView != null) {
            if ("PICKUP".equals(type)) {
                titleView.setText(getContext().getResources().getString(R.string.title_from));
            } else if ("HOMEPAGE".equals(type)) {
                titleView.setText(getContext().getResources().getString(R.string.title_your_location));
            } else {
                titleView.setText(getContext().getResources().getString(R.string.title_drop_at));
            }

        }
    }

    /**
     * Sets the same back-press listener on the close button that setUpUI already attached; the
     * later assignment replaces the earlier one.
     */
    private void setupBackButton() {
        View view = requireView();
        ImageView backButton = view.findViewById(R.id.location_chooser_close_btn);
        if (backButton != null) {
            backButton.setOnClickListener(v -> {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * Requires non-null arguments, which newInstance always supplies. LOCATION_TYPE and TYPE_KEY
     * are read without defaults, so a missing key replaces the field defaults BUSINESS and PICKUP
     * with null.
     */
    @SuppressWarnings("unchecked")
    private void setData() {
        locationType = (String) getArguments().get("LOCATION_TYPE");
        type = (String) getArguments().get("TYPE_KEY");
        String locationString = getArguments().getString(NEAR_BY_LOCATION);
        isPillionAddress = getArguments().getBoolean(IS_PILLION_ADDRESS);
        if (locationString != null) {
            // Gson maps the JSON onto LatLng's fields, e.g. {"latitude":12.9,"longitude":77.6}.
            nearLatLng = new Gson().fromJson(locationString, LatLng.class);
        }
        taskSession = (TaskSession) CalteriaUtils.getParcelableCompat(getArguments(), "task_session", TaskSession.class);
        showSavedAddress = getArguments().getBoolean(SHOW_SAVED_LOCATIONS, true);
        shareLocationEnabled = getArguments().getBoolean(SHARE_LOCATION_ENABLED, false);
        this.refBaseLocation = (Location) CalteriaUtils.getSerializableCompat(getArguments(), REF_BASE_LOCATION, Location.class);
        this.timingRequired = getArguments().getBoolean(TIMING_REQUIRED_KEY_PARAM, false);
        this.bottomSheetType = getArguments().getString(BOTTOM_SHEET_TYPE, "");
        cartInfoRequestData = (CartInfoRequestData) CalteriaUtils.getParcelableCompat(getArguments(),"CART_INFO_REQUEST_DATA", CartInfoRequestData.class);


        // Source defaults to an empty string and the page id is fixed; both are attached to the
        // analytics calls in this fragment.
        this.setSource(getArguments().getString("SOURCE", ""));
        this.setPageId("location_search_page_load");
    }

    /**
     * Resolves a tapped prediction asynchronously. On success it builds an Addresses and routes it
     * through sendResult. On failure it logs analytics and, for ApiException only, notifies the
     * host with a null address. Exceptions thrown while starting the request are caught and
     * printed.
     */
    private void getPlaceDetails(PlaceDetailsRequest placeDetailsRequest, int position, TaskSession taskSession) {
        try {
            googleAPIWrapper.getGooglePlaceDetails(placeDetailsRequest, new PlaceDetailsResult() {
                @Override
                public void onSuccess(@NotNull GooglePlaceDetailResponse googlePlaceDetailResponse) {
                    // The name and formatted address default to empty strings, so the setters
                    // below never receive null for these fields.
                    String buildingName = "";
                    String address = "";
                    if(googlePlaceDetailResponse.getName() != null)
                        buildingName = googlePlaceDetailResponse.getName();
                    if(googlePlaceDetailResponse.getAddressText() != null)
                        address = googlePlaceDetailResponse.getAddressText();
                    String placeID = googlePlaceDetailResponse.getId();
                    Double lat = googlePlaceDetailResponse.getLat();
                    Double lng = googlePlaceDetailResponse.getLng();
                    String city = googlePlaceDetailResponse.getCity();
                    String state = googlePlaceDetailResponse.getState();
                    String pincode = googlePlaceDetailResponse.getPostalCode();
                    String country = googlePlaceDetailResponse.getCountry();
                    Addresses searchedAddress = new Addresses();
                    // The place name fills every name-like field and the formatted address every
                    // address-like field, so whichever field a consumer reads is populated.
                    searchedAddress.setBuildingName(buildingName);
                    searchedAddress.setCompleteAddress(buildingName);
                    searchedAddress.setStreet_address(buildingName);
                    searchedAddress.setDisplayName(buildingName);
                    searchedAddress.setAddress_line(address);
                    searchedAddress.setUser_edited_address(address);
                    searchedAddress.setGeo_address(address);
                    searchedAddress.setPlaceId(placeID);
                    searchedAddress.setDisplayAddress(address);
                    // City, state, pin, country and coordinates are set only when present, leaving
                    // the Addresses defaults otherwise; coordinates are stored as text, e.g. 12.97
                    // becomes "12.97".
                    if(city != null ) {
                        searchedAddress.setCity(city);
                    }
                    if(state != null ) {
                        searchedAddress.setState(state);
                    }
                    if(pincode != null ) {
                        searchedAddress.setPin(pincode);
                    }
                    if(country != null ) {
                        searchedAddress.setCountry(country);
                    }
                    if (lat != null) {
                        searchedAddress.setLat(String.valueOf(lat));
                    }
                    if (lng != null) {
                        searchedAddress.setLng(String.valueOf(lng));
                    }
                    // Copies locationType and type from the arguments, so the result carries the
                    // same flow context as the request.
                    searchedAddress.setLocationType(locationType);
                    searchedAddress.setType(type);
                    searchedAddress.setServiceabilityType(googlePlaceDetailResponse.getServiceabilityType());

                    // Logged before sendResult; String.valueOf renders a missing lat or lng as
                    // "null" in the event meta.
                    Analytics.logLocationSearchResultClicked(searchedText, String.valueOf(position), searchedAddress.getFullAddress(), searchedAddress.getCity(), String.valueOf(searchedAddress.getAreaId()),
                            taskSession != null ? taskSession.getTag() : null,
                            taskSession != null ? taskSession.getSubTag() : null,
                            taskSession != null ? taskSession.getFunnelId() : null,
                            source,
                            NewLocationSelectionFragment.Companion.getEventMeta(String.valueOf(lat), String.valueOf(lng), pageId, source,null)
                    );

                    sendResult(searchedAddress, LOCATION_TYPE_SEARCH_RESULT);
                }

                // The status code picks the event: not found logs a no-results event, over-limit a
                // server error and the network code a network error. Other ApiException codes log
                // nothing but still notify the host.
                @Override
                public void onFailure(@NotNull Throwable e) {
                    CrashlyticsLogger.infoTagged(TAG,"Fetching place details failed from backend" + e);
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        if (apiException.getStatusCode() == NOT_FOUND) {
                            Analytics.logLocationGoogleSearchNoResultsFound(searchedText, "Location Not Found", e.getMessage(),
                                    taskSession != null ? taskSession.getTag() : null,
                                    taskSession != null ? taskSession.getSubTag() : null,
                                    taskSession != null ? taskSession.getFunnelId() : null,
                                    source,
                                    null);
                        } else if (apiException.getStatusCode() == OVER_QUERY_LIMIT) {
                            Analytics.logLocationGoogleSearchResultClickError(searchedText, "Server Error",
                                    taskSession != null ? taskSession.getTag() : null,
                                    taskSession != null ? taskSession.getSubTag() : null,
                                    taskSession != null ? taskSession.getFunnelId() : null,
                                    source,
                                    null);

                        } else if (apiException.getStatusCode() == NETWORK_ERROR_STATUS_CODE) {
                            Analytics.logLocationGoogleSearchResultClickError(searchedText, "Network Error",
                                    taskSession != null ? taskSession.getTag() : null,
                                    taskSession != null ? taskSession.getSubTag() : null,
                                    taskSession != null ? taskSession.getFunnelId() : null,
                                    source,
                                    null);
                        }
                        // Every ApiException, whatever its code, ends in onAddressSelected with a
                        // null address, so the host must accept null.
                        if (callbacks != null) {
                            callbacks.onAddressSelected(null, LOCATION_TYPE_SEARCH_RESULT);
                        }


                    } else {
                        // Non-API failures only log a server error; the host is not notified and
                        // the screen stays as it is.
                        Analytics.logLocationGoogleSearchResultClickError(searchedText, "Server Error",
                                taskSession != null ? taskSession.getTag() : null,
                                taskSession != null ? taskSession.getSubTag() : null,
                                taskSession != null ? taskSession.getFunnelId() : null,
                                source,
                                null);
                    }
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Tapping the map row defers to the host through onLocationViaMapClicked.
     */
    private void setupLocationMapPicker() {
        if (getView() != null) {
            LinearLayout locationViaMapPickerView = getView().findViewById(R.id.selectLocationViaMap);
            locationViaMapPickerView.setOnClickListener(v -> selectLocationOnMapClicked(getActivity()));
        }
    }

    /**
     * Needs both the search field and nearLatLng; without a near location there is no search.
     * setUpUI can run more than once, so the earlier instance is disposed first to avoid two
     * prediction pipelines on the same field.
     */
    private void setupLocationPredictions() {
        if (searchLocation == null || nearLatLng == null) return;
        if (locationPredictions != null) {
            locationPredictions.disposeSubscriptions();
        }

        locationPredictions = new LocationPredictions(searchLocation, new LocationPredictions.Callbacks() {

            // Clears both the error and loader views; each show method calls it first, so at most
            // one of them is visible.
            private void hideAll() {
                errorContainer.setVisibility(View.GONE);
                loaderContainer.setVisibility(View.GONE);
            }

            @Override
            public void publishResults(String searchedText_, List<LocationPrediction> results,  List<Addresses> predictedSavedAddresses_) {
                CrashlyticsLogger.verboseTagged(TAG, "Result received");
                predictedSavedAddresses = predictedSavedAddresses_;
                searchedText = searchedText_;
                if(results != null) {
                    searchState = SEARCH_RESULTS_IS_THERE;
                    mResultList.clear();
                    mResultList.addAll(results);
                }
                else{
                    searchState = HIDE_RESULT_LIST;
                    mResultList.clear();
                }

                //get latest recent locations
                List<Addresses> recentLocationList = getAllRecentLocations();
                if (recentLocationList != null) {
                    recentLocations.clear();
                    recentLocations.addAll(recentLocationList);
                }

                convertAddressToAddressType();
                // Summarises up to the first five rows for the search analytics event, e.g. seven
                // rows give five and three rows give three; subList is a view of addressTypes, so
                // it is read before the list changes again.
                List<AddressGroup> trimmedList = addressTypes.size() >= 5 ? addressTypes.subList(0, 5) : addressTypes.subList(0, addressTypes.size());
                StringBuilder string = new StringBuilder();
                for (int i = 0; i < trimmedList.size(); i++) {
                    AddressGroup addressGroup = trimmedList.get(i);
                    String address = "";
                    String title = "";
                    // Saved rows use the apartment address as title and the address line as body,
                    // prediction rows use primary and secondary text, and each row is appended as
                    // "title | address || ".
                    if(addressGroup.getAddresses() != null) {
                        address = addressGroup.getAddresses().getAddress_line();
                        title = addressGroup.getAddresses().getApartment_address();
                    } else if(addressGroup.getSearchAddress() != null){
                        address = addressGroup.getSearchAddress().secondaryText.toString();
                        title = addressGroup.getSearchAddress().primaryText.toString();
                    }
                    string.append(title).append(" | ").append(address).append(" || ");
                }
                if (refBaseLocation != null) {
                    Analytics.logLocationTextSearched(searchedText, source, pageId, refBaseLocation.getLat(), refBaseLocation.getLng(), string.toString());
                } else {
                    Analytics.logLocationTextSearched(searchedText, source, pageId, null, null, string.toString());
                }
                // runOnUiThread keeps the adapter refresh on the main thread whichever thread
                // delivers the results; when the fragment is detached, getActivity() is null and
                // the refresh is skipped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        hideAll();
                        adapter.notifyDataSetChanged();
                    });
                }
            }

            @Override
            public void showError() {
                hideAll();
                errorContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideError() {
                errorContainer.setVisibility(View.GONE);
            }

            @Override
            public void showProgress() {
                hideAll();
                loaderContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideProgress() {
                loaderContainer.setVisibility(View.GONE);
            }

            // Hides the map row, empties the list, sets state 2 and resets the search bar margins
            // to 16, 11, 16 and 20 dp converted to rounded pixels.
            @Override
            public void hideListView(){
                mapContainer.setVisibility(View.GONE);
                searchState = HIDE_RESULT_LIST;
                addressTypes.clear();
                adapter.notifyDataSetChanged();
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
                relativeParams.setMargins(CalteriaUtils.dpToPxRounded(16,getContext()),CalteriaUtils.dpToPxRounded(11,getContext()),
                        CalteriaUtils.dpToPxRounded(16,getContext()),CalteriaUtils.dpToPxRounded(20,getContext()));
                searchLayout.setLayoutParams(relativeParams);
            }
        }, getActivity());

        // The near location is set before getPredictions starts, which also receives the timing
        // flag and the task session.
        locationPredictions.setNearLatLng(nearLatLng);
        locationPredictions.getPredictions(this.timingRequired , this.taskSession);
    }

    /**
     * Builds the rows from current state before the adapter receives them; since both share
     * addressTypes, later rebuilds only need notifyDataSetChanged.
     */
    private void setupRecyclerView() {
        RecyclerView locationListView = getView().findViewById(R.id.location_chooser_rv);

        convertAddressToAddressType();
        adapter = new ShowLocationsAdapter(getContext(), addressTypes, new ShowLocationsAdapter.Callbacks() {

            @Override
            public void onAnimationEnd() {
                // Each finished animation bumps the persisted counter that showAnimation compares
                // with MAX_ANIMATION_COUNT.
                int countValue = AppPreferences.getInstance().getLddAnimationTextCount();
                AppPreferences.getInstance().setLddAnimationTextCount(countValue + 1);
            }

            @Override
            public void onRecentAddressClicked(Addresses address) {
                // A pillion recent is delivered as a final saved choice and skips sendResult;
                // other recents go through sendResult, which may send them on for map
                // confirmation.
                if (isPillionAddress) {
                    callbacks.onAddressSelected(address,LOCATION_TYPE_SAVED_RESULT);
                } else {
                    sendResult(address, LOCATION_TYPE_RECENT_RESULT);
                }

                hideKeyboardIfOpen();
            }

            @Override
            public void onSearchedResultClicked(LocationPrediction place, int position) {
                // A prediction without a place id only closes the keyboard; primaryText and
                // secondaryText are converted with toString, so both must be non-null.
                if (place.placeId != null) {
                    PlaceDetailsRequest placeDetailsRequest = new PlaceDetailsRequest(place.placeId.toString(),place.primaryText.toString(), place.secondaryText.toString());
                    getDetailsFromClickedSearchedAddress(placeDetailsRequest, position, taskSession);
                }
                hideKeyboardIfOpen();
            }

            @Override
            public void onSavedAddressClicked(int position, Addresses addresses) {
                // Logs the choice and delivers it straight to the host as final, without going
                // through sendResult.
                Analytics.logLocationSearchSavedAddressClicked(addresses.getTag(), addresses.getFullAddress(),addresses.getApartment_address(), addresses.getLandmark(), addresses.getCity(),
                        String.valueOf(addresses.getAreaId()), addresses.getId(), addresses.getLat(), addresses.getLng(), null, null,
                        null, source, null);
                if (callbacks != null)
                    callbacks.onAddressSelected(addresses, LOCATION_TYPE_SAVED_RESULT);
                hideKeyboardIfOpen();
            }

            @Override
            public boolean showAnimation() {
                return AppPreferences.getInstance().getLddAnimationTextCount() < MAX_ANIMATION_COUNT;
            }

            @Override
            public void onStaleCartAddressClicked(int position, Addresses addresses) {
                // Acts only when the view model holds cart info with an action; otherwise the tap
                // does nothing, and the bottom sheet's buttons decide what follows.
                CartInfoResponseData cartInfoResponseData = viewModel.getCartInfoResponseData();
                if( cartInfoResponseData != null && cartInfoResponseData.getAction() != null){
                    StaleCartBottomSheetHelper staleCartBottomSheet = new StaleCartBottomSheetHelper();
                    staleCartBottomSheet.createAndShowStaleCartBottomSheet(cartInfoResponseData.getAction(),
                            requireContext(),
                            new AnalyticsLogger() {
                                @Override
                                public Map<String, String> getGlobalAnalyticsAttributes() {
                                    // Global attributes attached to every bottom-sheet event;
                                    // cart_dzid and store_dzid both take the request's dzid, and
                                    // session fields are null without a task session.
                                    Map<String, String> param = new HashMap<>();
                                    param.put("city_id", String.valueOf(addresses.getCityId()));
                                    param.put("area_id", String.valueOf(addresses.getAreaId()));
                                    param.put("cart_dzid", cartInfoRequestData.getDzid());
                                    param.put("source_page", source);
                                    param.put("funnel_id", taskSession!=null?taskSession.getFunnelId():null);
                                    param.put("tag", taskSession!=null?taskSession.getTag():null);
                                    param.put("subtag", taskSession!=null?taskSession.getSubTag():null);
                                    param.put("landing_page", pageId);
                                    param.put("store_dzid", cartInfoRequestData.getDzid());
                                    param.put("lat", addresses.getLat());
                                    param.put("lng", addresses.getLng());
                                    param.put("gps_status", String.valueOf(CalteriaUtils.isLocationEnabled()));
                                    return param;
                                }

                                @Override
                                public void logAnalytics(@NonNull String eventName, Map<String, String> screen_name) {
                                    AnalyticsEvents.newEvent(eventName)
                                            .withParams(screen_name)
                                            .send();
                                }
                            }, null,
                            new StaleCartBottomSheetCallbacks() {
                                @Override
                                public void clearCartAndProceedClicked() {
                                    // Finishes the host with RESULT_OK and an Intent carrying
                                    // CART_CLEARED_ACTION true, the address and the saved
                                    // selection type, then plays the exit animation; Callbacks are
                                    // bypassed here.
                                    staleCartBottomSheet.dismissBottomSheet();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean(CART_CLEARED_ACTION, true);
                                    bundle.putSerializable("address", addresses);
                                    bundle.putInt("ADDRESS_SELECTION_TYPE", LOCATION_TYPE_SAVED_RESULT);
                                    Intent intent = new Intent();
                                    intent.putExtras(bundle);
                                    requireActivity().setResult(Activity.RESULT_OK, intent);
                                    requireActivity().finish();
                                    requireActivity().overridePendingTransition(R.anim.home_slide_out_bottom, R.anim.activity_slide_up_exit);
                                }

                                @Override
                                public void chooseOrAddAnotherAddressClicked() {
                                    // The other two actions only dismiss the sheet, leaving the
                                    // user on the list.
                                    staleCartBottomSheet.dismissBottomSheet();
                                }

                                @Override
                                public void dismissStaleCartBottomSheet() {
                                    staleCartBottomSheet.dismissBottomSheet();
                                }
                            });
                }
            }
        });
        locationListView.setAdapter(adapter);
        locationListView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Called after every row tap; it does nothing until setUpUI has found the search field.
     */
    private void hideKeyboardIfOpen() {
        if (searchLocation != null)
            CalteriaUtils.hideKeyboard(getContext(), searchLocation);
    }

    private void setupSelectOnMapActionButton(View view) {
        CrashlyticsLogger.verboseTagged(TAG,"locationType -> " + locationType + " type -> " + type + " source -> " + source);
        ImageView icon = view.findViewById(R.id.location_chooser_map_pin_iv);
        TextView title = view.findViewById(R.id.location_chooser_map_picker_tv);
        // && binds tighter than ||, so the rider icon and text show for any pnd_page_load source,
        // or for OTHERS_PAGE only with type PICKUP; e.g. OTHERS_PAGE with type DROP gets the plain
        // pin.
        if(source.equals("pnd_page_load") || source.equals("OTHERS_PAGE") && type.equals("PICKUP")) {
            icon.setImageDrawable(ContextCompat.getDrawable(requireActivity(),R.drawable.ic_rider_home));
            title.setText(R.string.set_riders_location);
        }
        else {
            icon.setImageDrawable(ContextCompat.getDrawable(requireActivity(),R.drawable.location_pin));
            title.setText(R.string.search_bar_tv);
        }
    }

    /**
     * Rebuilds addressTypes in place from searchState. State 0 gives a recent header plus recents,
     * then a saved header plus saved rows, e.g. two recents and three saved give 2+1+1+3 = 7 rows.
     * State 1 lists predicted saved addresses, then predictions, with no headers.
     */
    private void convertAddressToAddressType() {
        addressTypes.clear();
        if (searchState == SEARCH_RESULTS_NOT_THERE) {
            if (recentLocations != null && !recentLocations.isEmpty()) {
                addressTypes.add(AddressGroup.Companion.emptyAddressGroup(AddressGroup.Type.RECENT_TITLE_TYPE));
                for (Addresses locationRoom : recentLocations) {
                    addressTypes.add(AddressGroup.Companion.withAddresses(AddressGroup.Type.RECENT_LOCATION_TYPE, locationRoom));
                }
            }
            if (savedLocations != null && !savedLocations.isEmpty()) {
                addressTypes.add(AddressGroup.Companion.emptyAddressGroup(AddressGroup.Type.SAVED_TITLE_TYPE));
            }
            ArrayList<Addresses> tmpArr = new ArrayList<Addresses>();
            // The collapsed view keeps only the first two saved addresses when there are more than
            // two; e.g. five saved give two rows, and two saved give both.
            if (!viewAllSavedAddress && savedLocations.size() > 2) {
                tmpArr.add(savedLocations.get(0));
                tmpArr.add(savedLocations.get(1));
            } else {
                tmpArr.addAll(savedLocations);
            }
            for (Addresses locationRoom : tmpArr) {
                addressTypes.add(AddressGroup.Companion.withAddresses(AddressGroup.Type.SAVED_LOCATION_TYPE, locationRoom));
            }
        } else if (searchState == SEARCH_RESULTS_IS_THERE) {

            if (predictedSavedAddresses != null && !predictedSavedAddresses.isEmpty()){
                for (Addresses address : predictedSavedAddresses){
                    // Each predicted saved address goes through the view model's stale-cart check
                    // as it is listed.
                    viewModel.isAddressStaleCart(address);
                    addressTypes.add(AddressGroup.Companion.withAddresses(AddressGroup.Type.SAVED_LOCATION_TYPE, address));
                }
            }

            if (mResultList != null && !mResultList.isEmpty()) {
                for (LocationPrediction locationPrediction : mResultList) {
                    addressTypes.add(AddressGroup.Companion.withPlaceAutoComplete(AddressGroup.Type.SEARCHED_LOCATION_TYPE, locationPrediction));
                }
            }
        }
    }

    private void selectLocationOnMapClicked(Context context) {
        if(callbacks!=null) {
            callbacks.onLocationViaMapClicked();
        }
    }

    /**
     * The address goes straight to the host as final when location sharing is on or the flow is a
     * BUSINESS pickup; every other case goes to onAddressPassedToSelectViaMap for map
     * confirmation, e.g. BUSINESS with type DROP and sharing off.
     */
    public void sendResult(Addresses selectedAddress, int addressType) {
        if (shareLocationEnabled || ("BUSINESS".equals(locationType) && "PICKUP".equals(type))) {
            if (callbacks != null) {
                callbacks.onAddressSelected(selectedAddress, addressType);
            }
        } else {
            if(callbacks!=null) {
                callbacks.onAddressPassedToSelectViaMap(selectedAddress, addressType);
            }
        }
    }

    /**
     * Recents are stored in preferences as one RecentAddresses JSON string; a missing string
     * yields null, which callers treat as no recents, while malformed JSON makes Gson throw.
     */
    private List<Addresses> getAllRecentLocations() {
        String rawResult = AppPreferences.getInstance().getRecentAddresses();
        RecentAddresses recentAddresses = null;
        if (rawResult != null) {
            recentAddresses = new Gson().fromJson(rawResult, RecentAddresses.class);
        }
        if (recentAddresses != null) {
            return recentAddresses.getAddresses();
        }
        return null;
    }

    /**
     * Same as getAllRecentLocations, but reads the pillion recent-address store.
     */
    private List<Addresses> getAllRecentLocationsForPillion() {
        String rawResult = AppPreferences.getInstance().getRecentAddressesPillion();
        RecentAddresses recentAddresses = null;
        if (rawResult != null) {
            recentAddresses = new Gson().fromJson(rawResult, RecentAddresses.class);
        }
        if (recentAddresses != null) {
            return recentAddresses.getAddresses();
        }
        return null;
    }


    /**
     * Both wrappers pass straight through to getPlaceDetails; position is the tapped row index and
     * is reported in analytics.
     */
    private void getDetailsFromClickedSearchedAddress(PlaceDetailsRequest placeDetailsRequest, int position, TaskSession taskSession) {
        getPlaceIdAddressDetails(placeDetailsRequest, position, true, taskSession);
    }

    private void getPlaceIdAddressDetails(PlaceDetailsRequest placeDetailsRequest, int position, boolean selectedWasInPlducs, TaskSession taskSession) {
        getPlaceDetails(placeDetailsRequest,position,taskSession);
    }

    /**
     * These accessors implement AnalyticsInterface; pageId and source are assigned in setData
     * during onCreate and hold null before that.
     */
    @Override
    @NotNull
    public String getPageId() {
        return pageId;
    }

    @Override
    @NotNull
    public String getSource() {
        return source;
    }

    @Override
    public void setPageId(@NotNull String pageId) {
        this.pageId = pageId;
    }

    @Override
    public void setSource(@NotNull String source) {
        this.source = source;
    }
}
