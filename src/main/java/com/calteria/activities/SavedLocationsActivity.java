/*
 * Shows the user's saved addresses and lets them add or edit one through the location chooser.
 * onCreate starts loader 1, which queries the address content provider for saved, tagged rows that
 * have an apartment address, newest first. The resulting cursor goes to the adapter and decides
 * whether the list or the empty layout is shown. Adding and editing both go through
 * startLocationChooser with request code 9310, and a successful result for that code forces loader
 * 1 to reload. Screen loads and add-address taps are reported to analytics with pageSource.
 */
package com.calteria.activities;

import com.calteria.user.R;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.adapters.AddressListAdapter;
import com.calteria.pojo.Addresses;
import com.calteria.pojo.Location;
import com.calteria.utils.Analytics;
import com.google.gson.Gson;

import in.calteria.location.LocationChooserActivity;
import in.calteria.location.di.LocationChooserAnalyticsData;

import logging.CrashlyticsLogger;
import contracts.AddressContract;
import arrow.core.Either;
import com.calteria.utils.ConnectivityUtils;

public class SavedLocationsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
  AddressListAdapter.OnAddressEditListener {
    public Toolbar mToolbar;
    public RecyclerView recyclerView;
    public AddressListAdapter adapter;
    /**
     * Sent as the source value with both the page-load and the add-address analytics events.
     */
    public String pageSource = "profile_page_load";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_locations);
        // Loader id 1 is the same id that onActivityResult uses to force a reload; results arrive
        // in onLoadFinished and onLoaderReset.
        getLoaderManager().initLoader(1, null, this);
        initToolBar();
        initRecyclerView();
        fireScreenLoadAnalyticsEvent();

    }

    private void fireScreenLoadAnalyticsEvent() {
        Gson gson = new Gson();
        // The saved address ids are serialized to a JSON string before they are logged.
        Analytics.logProfileLocationPageLoad(gson.toJson(LocationChooserActivity.Companion
            .getAllSavedAddressIds(this)), pageSource,null);
    }

    public final void initToolBar() {
        mToolbar = findViewById(R.id.my_awesome_toolbar);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.activity_toolbar_background));
        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        TextView title = findViewById(R.id.custom_title);
        title.setText(getResources().getString(R.string.title_activity_saved_addresses));

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.back_arrow);
        }
        // When a window exists, the status bar is drawn opaque in a fixed colour; otherwise only a
        // log line is written.
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.parseColor("#303842"));
        } else {
            CrashlyticsLogger.infoTagged(TAG, "Window object is null");
        }
    }
    public final void initRecyclerView() {
        recyclerView = findViewById(R.id.savedAddressesListView);
        // The adapter starts with a null cursor and is filled by onLoadFinished; passing this as
        // the listener routes edit taps to onAddressEdit.
        adapter = new AddressListAdapter(this, null, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.addLocationLableTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logProfileLocationAddAddressClicked(pageSource, null);
                openLocationChooserFromClick(SavedLocationsActivity.this);
            }
        });
    }

    public static void openLocationChooserFromClick(SavedLocationsActivity activity) {
        activity.openLocationChooserIfAllowed();
    }

    /**
     * A null or empty cursor hides the list and shows the empty layout; otherwise the list is
     * shown, and its layout manager and adapter are set again.
     */
    public final void updateListVisibility(Cursor data) {
        if (data != null && data.getCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            (findViewById(R.id.empty_layout)).setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            (findViewById(R.id.empty_layout)).setVisibility(View.VISIBLE);

        }
    }

    @Override
    public android.content.Loader onCreateLoader(int i, Bundle bundle) {
        // Rows must be marked saved and need a tag and a non-empty apartment address. The !=
        // 'null' checks drop rows that hold the literal text null, and in SQL they also drop rows
        // where the column is NULL, since a comparison with NULL is never true.
        String selection =
                "saved_location = '1' AND tag_name != 'null' AND apartment_address != 'null' AND apartment_address != ''";
        // Sorting by creation time in descending order puts the most recently created address
        // first.
        return new CursorLoader(this, AddressContract.CONTENT_URI,
                null, selection, null, "created_time_in_epoc DESC");
    }

    @Override
    public void onLoadFinished(android.content.Loader loader, Cursor cursor) {

        adapter.swapCursor(cursor);
        updateListVisibility(cursor);
    }

    @Override
    public void onLoaderReset(android.content.Loader loader) {
        // The adapter lets go of the old cursor before the loader closes it, and the empty layout
        // is shown.
        adapter.swapCursor(null);
        updateListVisibility(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the chooser's request code triggers a reload; a cancelled
        // result leaves the list as it is.
        if (requestCode == 9310 && resultCode == RESULT_OK) {
            getLoaderManager().getLoader(1).forceLoad();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with a push-out toward the bottom of the screen.
        overridePendingTransition(0, R.anim.bottom_push_out);

    }

    public void startLocationChooser(Boolean offline, Boolean saveToDb, Addresses addresses, Boolean saveToMemory, Boolean shouldSkipAdvance){
        // The chosen address's location, or null when adding a new address, is passed on as the
        // starting location.
        Location location = addresses != null ? addresses.getLocation() : null;
        String source = "USER";
        String destination = "HOMEPAGE";
        Location inCalteriaLocation = location;
        in.calteria.location.di.LocationChooserAnalyticsData locationChooserAnalyticsData = new LocationChooserAnalyticsData();
        // Request code 9310 is the value onActivityResult matches to reload the list; the activity
        // itself is wrapped as the Left side of the Either.
        LocationChooserActivity.Companion.startForResult(new Either.Left(this), source, destination, 9310, "SAVED_LOCATION", null, offline, saveToDb, addresses, saveToMemory, true, shouldSkipAdvance, false, false, locationChooserAnalyticsData, null, inCalteriaLocation, false, false, null, false, false, false, null, null);
    }
    public final void openLocationChooserIfAllowed() {

        // Without a connection the tap does nothing, and no message is shown.
        if (!ConnectivityUtils.isConnected(this)) {
            return;
        }
        // Adding starts with no address and every flag set to false.
        startLocationChooser(false, false, null, false, false);
    }

    @Override
    public void onAddressEdit(Addresses savedAddress) {
        // Editing passes the tapped address with the offline, save-to-memory and skip-advance
        // flags set to true.
        startLocationChooser(true, false, savedAddress, true, true);
    }

}
