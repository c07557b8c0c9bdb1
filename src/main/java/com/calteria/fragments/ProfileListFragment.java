/*
 * Shows the profile screen as a RecyclerView list driven by ProfileAdapter, relays item clicks to
 * the host Activity through ProfileActionListener, and logs page and element analytics.
 * onCreateView reads the arguments and builds the adapter. onActivityCreated then logs the page
 * load and wires the back button and a title-toggling scroll listener. onStart and onStop hold a
 * subscription that reloads the list on config changes. A credit check first generates a device
 * fingerprint, then sends it in an eligibility request whose CreditEligibilityCallback updates the
 * adapter status, stores the returned data as a token and sets a process-wide flag.
 */
package com.calteria.fragments;

import timber.log.Timber;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.activities.ChatApplication;
import com.calteria.adapters.ProfileAdapter;
import com.calteria.network.API;
import com.calteria.pojo.Addresses;
import com.calteria.pojo.ConfigResponseData;
import com.calteria.pojo.SimplCreditEligibilityRequest;
import com.calteria.pojo.SimplCreditResponse;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.Analytics;
import com.calteria.utils.BaseUrlProvider;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.ConfigSyncHub;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.LoadingDialog;
import com.calteria.utils.MixpanelEventTracker;
import com.google.gson.Gson;
import com.simpl.android.fingerprint.SimplFingerprint;

import in.calteria.analytics.AnalyticsEvent;
import in.calteria.analytics.AnalyticsInterface;
import in.calteria.profile.adapter.callbacks.ProfileWidgetAdapterCallback;
import in.calteria.revampedageverification.activities.AgeVerificationActivity;
import in.calteria.revampedageverification.finalverification.ui.AgeVerifySource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's edit, fund and widget callbacks so the adapter can call back into the
 * fragment, which relays most of them to listener.
 */
public class ProfileListFragment extends Fragment
    implements AnalyticsInterface,
        ProfileAdapter.EditProfileListener,
        ProfileAdapter.FundActionListener,
        ProfileWidgetAdapterCallback {

  /**
   * Host Activity, set in onAttach; it stays null when the fragment is attached to a non-Activity
   * context.
   */
  public ProfileActionListener listener;
  public RecyclerView recyclerView;
  public ProfileAdapter adapter;
  public ImageView backButton;
  public TextView titleView;
  public View loadingView;
  /**
   * Subscription to the config change stream, replaced in each onStart and disposed in onStop.
   */
  public io.reactivex.disposables.Disposable subscription;
  /**
   * Fingerprint of the last eligibility request sent; null means a new request may go out.
   */
  public String fingerprint = null;
  public String pageId;
  public String source;
  public Addresses homeAddress;
  public String dzid;

  /**
   * Sends at most one eligibility request per refresh: refreshCreditAmount clears fingerprint
   * first, so any further fingerprint arriving before the next refresh is dropped here.
   */
  private void requestCreditEligibility(final String fingerprint) {
    if (this.fingerprint != null) {
      return;
    }
    this.fingerprint = fingerprint;
    SimplCreditEligibilityRequest simplCreditEligibilityRequest =
        new SimplCreditEligibilityRequest(fingerprint);
    API.getInstanceWithContext(getContext())
        .getPaymentApi()
        .CreditEligibilityAmountV2(simplCreditEligibilityRequest)
        .enqueue(new CreditEligibilityCallback(ProfileListFragment.this));
  }

  /**
   * Delegates to the host Activity's back handling; the cast assumes the context is an Activity.
   */
  private void onBackClicked(View v) {
    if (getContext() != null) ((Activity) getContext()).onBackPressed();
  }

  /**
   * Stores the inputs as arguments so they are restored with the fragment; loadArguments reads
   * them back under the same keys.
   */
  public static ProfileListFragment newInstance(String source, Addresses homeAddress, String dzid) {
    MixpanelEventTracker.track(
        new MixpanelEventTracker.MixpanelEventBuilder("INIT").setScreenType("PS"));
    ProfileListFragment fragment = new ProfileListFragment();
    Bundle args = new Bundle();
    args.putString("SOURCE", source);
    args.putString("dzid", dzid);
    args.putParcelable("argument_home_address", homeAddress);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Defaults keep later code free of null checks: a missing source becomes an empty string and a
   * missing address an empty Addresses, so logAnalytics can read its city and area ids. dzid is
   * read only when arguments exist and may stay null.
   */
  public final void loadArguments() {
    if (getArguments() != null) {
      if (getArguments().getString("SOURCE") != null) {
        setSource(Objects.requireNonNull(requireArguments().getString("SOURCE")));
      } else {
        setSource("");
      }

      if (CalteriaUtils.getParcelableCompat(
              getArguments(), "argument_home_address", Addresses.class)
          != null) {
        homeAddress =
            (Addresses)
                CalteriaUtils.getParcelableCompat(
                    requireArguments(), "argument_home_address", Addresses.class);
      } else {
        homeAddress = new Addresses();
      }

      dzid = getArguments().getString("dzid");
    } else {
      setSource("");
      homeAddress = new Addresses();
    }
    // pageId is fixed here whatever the arguments hold, and is passed to the adapter in
    // onCreateView.
    setPageId("profile_page_load");
  }

  /**
   * Positions are the original list indexes, so skipped untitled items leave gaps: titles A, null,
   * B give [{element_position:0, element_name:A}, {element_position:2, element_name:B}].
   */
  public final String buildElementsJson(List<ProfileAdapter.ItemModel> items) {
    List<Map<String, Object>> list = new ArrayList<>();
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).title != null) {
        Map<String, Object> itemMapping = new HashMap<>();
        itemMapping.put("element_position", i);
        itemMapping.put("element_name", items.get(i).title);
        list.add(itemMapping);
      }
    }
    return new Gson().toJson(list);
  }

  /**
   * Shows a loading status at once, then clears fingerprint so requestCreditEligibility accepts
   * the fingerprint generated asynchronously below.
   */
  public final void refreshCreditAmount() {
    if (adapter != null) {
      adapter.setSimplStatus("Loading Amount ..", false);
      adapter.reloadItems();
    }
    fingerprint = null;
    SimplFingerprint.init(ChatApplication.getInstance(), "", "");
    SimplFingerprint.getInstance()
        .generateFingerprint(fingerprint -> requestCreditEligibility(fingerprint));
  }

  /**
   * Title and loader are shown and hidden together; INVISIBLE keeps their layout space.
   */
  public final void setPlaceholdersVisibility(int visibility) {
    if (titleView != null) {
      titleView.setVisibility(visibility);
    }
    if (loadingView != null) {
      loadingView.setVisibility(visibility);
    }
  }

  /**
   * isForReturnToMPP additionally asks the adapter to open its fund item after the refresh.
   */
  public void refreshList(boolean isForReturnToMPP) {
    if (adapter == null) {
      Timber.e("%s Some error", "ProfileListFragment");
      return;
    }
    adapter.refresh();
    if (isForReturnToMPP) {
      adapter.openPaytmFund();
    }
  }

  /**
   * These adapter hooks only log and return when no view exists yet, since the adapter is built in
   * onCreateView.
   */
  public void onAdapterRefreshRequested() {
    if (adapter == null) {
      Timber.w("%sAdapter is null, unexpected", "ProfileListFragment");
      return;
    }
    adapter.refreshHelpItem();
  }

  public void onAdapterScrollRequested() {
    if (adapter == null) {
      Timber.w("%s - Adapter is null, unexpected", "ProfileListFragment");
      return;
    }
    adapter.reloadItems();
  }

  public void onAdapterUpdateRequested() {
    if (adapter == null) {
      Timber.w("%s- Adapter is null, unexpected", "ProfileListFragment");
      return;
    }
    adapter.refresh();
  }

  /**
   * Adds store, city and area ids to each element click; city and area come from homeAddress,
   * which loadArguments always sets.
   */
  @Override
  public void logAnalytics(ProfileAdapter.ItemModel itemModel, String eventName) {
    Map<String, Object> attributes = new HashMap<>();
    attributes.put("store_dzid", dzid);
    attributes.put("city_id", String.valueOf(homeAddress.getCityId()));
    attributes.put("area_id", String.valueOf(homeAddress.getAreaId()));
    Analytics.logProfilePageElementClicked(
        AppPreferences.getInstance().getPhoneNumber(),
        eventName,
        itemModel.title,
        source,
        pageId,
        attributes);
  }

  /**
   * Skips the fetch when there is no stored token, the config is absent or has no status,
   * visibility is "NONE", or a 200 response already set BaseUrlProvider.simplCreditFetched.
   */
  public void maybeRefreshCreditAmount() {
    String configString = ConfigPreferences.INSTANCE.getSimplConfig();
    // The config is kept as a JSON string; when nothing is stored the config is null and the fetch
    // is skipped.
    ConfigResponseData.Simpl simplConfig =
        configString != null ? new Gson().fromJson(configString, ConfigResponseData.Simpl.class)
            : null;
    if (AppPreferences.getInstance().getSimplToken() == null
        || simplConfig == null
        || simplConfig.getStatus() == null
        || "NONE".equals(simplConfig.getStatus().getVisibility_status())
        || BaseUrlProvider.simplCreditFetched) return;
    refreshCreditAmount();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView, so adapter already exists for the element list logged here.
    Analytics.logProfilePageLoad(
        AppPreferences.getInstance().getUserId(),
        AppPreferences.getInstance().getFullName(),
        AppPreferences.getInstance().getPhoneNumber(),
        AppPreferences.getInstance().getEmailId(),
        null,
        buildElementsJson(adapter.getItems()),
        getSource(),
        getPageId(),
        null);

    if (backButton != null) backButton.setOnClickListener(this::onBackClicked);

    if (recyclerView != null) {
      recyclerView.addOnScrollListener(
          new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll deltas since the listener was added; positive dy
            // means scrolling down.
            int scrollThreshold = 0;
            boolean showTitle = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
              super.onScrolled(recyclerView, dx, dy);
              scrollThreshold += dy;
              // Toggles only when the sum crosses 50: scrolling 30 then 25 reaches 55 and shows
              // the title, scrolling back 10 gives 45 and hides it; further moves on the same side
              // change nothing.
              if (scrollThreshold >= 50 && !showTitle) {
                showTitle = true;
                setPlaceholdersVisibility(View.VISIBLE);
              } else if (showTitle && scrollThreshold < 50) {
                showTitle = false;
                setPlaceholdersVisibility(View.INVISIBLE);
              }
            }
          });
    }
    // Tells the host that view setup is done, after the listeners above are attached.
    if (listener != null) {
      listener.onActivityCreated();
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The host Activity must implement ProfileActionListener, or this cast throws
    // ClassCastException.
    if (context instanceof Activity) {
      listener = (ProfileActionListener) context;
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Arguments are read first because the adapter below takes pageId and homeAddress.
    loadArguments();

    View mainView = inflater.inflate(R.layout.fragment_profile_list, container, false);

    recyclerView = mainView.findViewById(R.id.profile_recycler_view);
    backButton = mainView.findViewById(R.id.back_button);
    titleView = mainView.findViewById(R.id.profile_title);
    loadingView = mainView.findViewById(R.id.progressXLoader);

    // The fragment itself is passed as two of the adapter's callback targets.
    adapter =
        new ProfileAdapter(
            getActivity(), this, recyclerView, "PS", pageId, this, homeAddress);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);

    return mainView;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Each emitted value only triggers a reload of the list items; the value is cast to String and
    // otherwise unused.
    subscription =
        ConfigSyncHub.INSTANCE
            .getConfigChangeStream()
            .subscribe(fingerprint -> onFingerprintGenerated((String) fingerprint));
  }

  private void onFingerprintGenerated(String fingerprint) {
    adapter.reloadItems();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Pairs with the subscription made in onStart, so no reloads reach the adapter while the
    // fragment is stopped.
    if (subscription != null && !subscription.isDisposed()) {
      subscription.dispose();
    }
  }

  @Override
  public String getPageId() {
    return pageId;
  }

  @Override
  public String getSource() {
    return source;
  }

  @Override
  public void setPageId(String pageId) {
    this.pageId = pageId;
  }

  @Override
  public void setSource(String source) {
    this.source = source;
  }

  public void updateItem(int position) {
    adapter.notifyItemChangedByType(position);
  }

  @Override
  public void onEditProfileClicked() {
    listener.onEditProfileClicked();
  }

  @Override
  public void onRecyclerWidgetViewClicked(int position) {
    listener.profileListItemClickCallback(position);
  }

  /**
   * Logs the widget click, then opens age verification with PROFILE as both the source and its
   * string value; without a context only a warning is logged.
   */
  @Override
  public void onFundAction() {
    if (getContext() != null) {
      Analytics.logAnyEvent(
          AnalyticsEvent.AGE_VERIFICATION_PROFILE_WIDGET_CLICKED.getValue(), null);
      AgeVerificationActivity.Companion.startActivity(
          getContext(),
          AgeVerifySource.PROFILE,
          AgeVerifySource.PROFILE.getValue());
    } else {
      Timber.w("Trying to start activity when context is null");
    }
  }

  /**
   * Implemented by the host Activity and cast in onAttach.
   */
  public interface ProfileActionListener {
    void onEditProfileClicked();

    void profileListItemClickCallback(int position);

    void onActivityCreated();
  }

  /**
   * Reads the adapter through the fragment when a result arrives, so whichever adapter the
   * fragment holds at that moment is the one updated.
   */
  public static class CreditEligibilityCallback implements Callback {

    public final ProfileListFragment fragment;

    public CreditEligibilityCallback(ProfileListFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
      // The adapter status is cleared so the loading text set by refreshCreditAmount goes away.
      if (LoadingDialog.getInstance(fragment.getContext()).isShowing()) {
        LoadingDialog.dismiss();
      }
      if (getAdapter(fragment) != null) {
        getAdapter(fragment).setSimplStatus(null, false);
        getAdapter(fragment).reloadItems();
      }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
      // Whether the dialog was open is passed on to the adapter on success.
      boolean isLoaderShowing =
          LoadingDialog.getInstance(fragment.getContext()).isShowing();
      if (isLoaderShowing) {
        LoadingDialog.dismiss();
      }
      SimplCreditResponse creditResponse = (SimplCreditResponse) response.body();
      if (response.isSuccessful() && creditResponse != null) {
        // Only a body code of "200" counts as success; an HTTP success with another code, or with
        // no body, resets the status as a failure does.
        if ("200".equals(creditResponse.getCode())) {
          if (getAdapter(fragment) != null) {
            getAdapter(fragment).setSimplStatus(null, isLoaderShowing);
            getAdapter(fragment).reloadItems();
          }
          // The data is saved as JSON and read back by the token check in
          // maybeRefreshCreditAmount; null data clears the token, so later automatic refreshes are
          // skipped.
          if (creditResponse.getData() != null) {
            AppPreferences.getInstance().setSimplToken(new Gson().toJson(creditResponse.getData()));
          } else {
            AppPreferences.getInstance().setSimplToken(null);
          }
          if (getAdapter(fragment) != null) {
            getAdapter(fragment).reloadItems();
          }
          // Set on every 200 response, this process-wide flag makes maybeRefreshCreditAmount skip
          // further fetches; refreshCreditAmount itself does not check it.
          BaseUrlProvider.simplCreditFetched = true;
        } else if (getAdapter(fragment) != null) {
          getAdapter(fragment).setSimplStatus(null, false);
          getAdapter(fragment).reloadItems();
        }
      } else {
        if (getAdapter(fragment) != null) {
          getAdapter(fragment).setSimplStatus(null, false);
          getAdapter(fragment).reloadItems();
        }
      }
    }
  }

  /**
   * Static accessor used by CreditEligibilityCallback; returns null before onCreateView has run.
   */
  public static ProfileAdapter getAdapter(ProfileListFragment fragment) {
    return fragment.adapter;
  }
}
