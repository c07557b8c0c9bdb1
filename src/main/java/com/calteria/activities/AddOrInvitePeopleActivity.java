/*
 * Lets the user pick contacts from two tabs, Calteria users and other contacts, and returns the
 * choice to the caller as an activity result. Both tab fragments are built in onCreate and handed
 * to the pager adapter. They report toggles back through one ContactSelectionListener, which keeps
 * selectedAdapter as the single list of picked contacts and refreshes the bottom bar and tab
 * badges. The done button either fills a ContactForLocationRequest from the first pick in
 * single-selection mode or returns the deduplicated list. When picked contacts are not Calteria
 * users, an invite dialog must be confirmed first, and then an SMS invite is composed. Sync
 * progress arrives through an Observer registered between onStart and onStop and a broadcast
 * receiver registered between onResume and onPause, and either one can reload and re-filter both
 * tabs.
 */
package com.calteria.activities;

import android.app.Activity;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calteria.adapters.ContactAdapter;
import com.calteria.adapters.ContactListAdapter;
import com.calteria.dialogfragments.InviteFriendsDialogFragment;
import com.calteria.fragments.ContactSelectorBaseFragment;
import com.calteria.fragments.CalteriaFriendsFragment;
import com.calteria.fragments.InvitePeopleFragment;
import com.calteria.mixpanel.MixpanelTracker;
import com.calteria.network.API;
import com.calteria.pojo.ContactForLocationRequest;
import com.calteria.pojo.ContactListModel;
import com.calteria.pojo.CalteriaCashResponse;
import com.calteria.services.ContactUpdateService;
import com.calteria.sync.SyncStateObservable;
import com.calteria.user.R;
import com.calteria.utils.CalteriaPreferences;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.LoaderHelper;
import logging.AppLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is its own done-button click handler, ContactListAdapter selection listener, invite
 * listener for the multi-select done path, and observer of the sync state.
 */
public class AddOrInvitePeopleActivity extends BaseActivity implements View.OnClickListener, ContactListAdapter.SelectionListener, InviteFriendsDialogFragment.InviteListener, Observer {

    /**
     * Static count of picked contacts, reset to 0 in every onCreate and overwritten with the
     * adapter size after each toggle; being static, it is shared by all instances.
     */
    public static int selectedCount = 0;
    /**
     * These two indexes are compile-time constants, which is what lets getPageTitle use them as
     * switch case labels; they must match the order in which getItem returns fragments.
     */
    private final int calteriaTabIndex = 0;
    private final int inviteTabIndex = 1;
    public ViewPager viewPager;
    public boolean isSyncing = false;
    /**
     * Holds the authoritative list of picked contacts; its selectedContacts list is also assigned
     * into both fragments in updateCounts, so all three refer to the same list object.
     */
    ContactAdapter selectedAdapter;
    /**
     * True for single-selection mode, read from the PANDD_SELECTION extra, which createArgs sets
     * to true. In this mode at most one contact is held, and done fills a
     * ContactForLocationRequest instead of returning a list.
     */
    boolean panddSelection;
    boolean isTaskCreating;
    /**
     * Holds SearchState.STATE_COLLAPSED or STATE_EXPANDED; the two sync refresh paths reapply the
     * search query only while it is expanded.
     */
    int searchMode;
    CalteriaPreferences syncManager = CalteriaPreferences.getInstance();
    RegistrationReceiver registrationReceiver;
    private CalteriaFriendsFragment calteriaFriendsFragment;
    private InvitePeopleFragment invitePeopleFragment;
    private TabLayout tabLayout;
    private TextView calteriaFriendsBadge;
    private TextView inviteFriendsBadge;
    private TabPagerAdapter pagerAdapter;
    private SearchView searchView;
    private View bottomLayout;
    private TextView selectedItemCount;
    /**
     * This value from the application's resources is replaced in onCreate with
     * R.color.background_color before any view uses it.
     */
    private int backgroundColor = ChatApplication.getInstance().getResources().getColor(R.color.task_card_color_for_tag_buy);
    private boolean canEnterManually = false;
    private String searchQuery = "";
    private RecyclerView selectedItemsList;
    private ProgressBar progressSpinner;
    /**
     * The manual-entry sheet and the invite dialog are kept in fields so onPause can dismiss them;
     * onPause and the confirm paths set them back to null.
     */
    BottomSheetDialog manualAddSheet = null;
    BottomSheetBehavior manualAddBehavior = null;
    InviteFriendsDialogFragment inviteDialog = null;
    /**
     * Starts empty so the size checks in onBackPressed work when no SELECTED_PARTICIPANT extra was
     * passed; otherwise it holds the list from the launching intent.
     */
    ArrayList<ContactListModel> initialParticipants = new ArrayList<>();
    private ContactSelectionListener selectionListener;

    /**
     * Builds launch extras for single-selection mode: IS_TASK_CREATING false, PANDD_SELECTION
     * true, plus the request that the done button later fills. The keys match those read in
     * onCreate and onClick.
     */
    public static Bundle createArgs(ArrayList<ContactListModel> selectedParticipants, int backgroundColor, ContactForLocationRequest request) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("SELECTED_PARTICIPANT", selectedParticipants);
        arguments.putSerializable("IS_TASK_CREATING", false);
        arguments.putInt("BG_COLOR", backgroundColor);
        arguments.putBoolean("PANDD_SELECTION", true);
        arguments.putSerializable("request", request);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset because the field is static and would otherwise carry a count over from an earlier
        // instance.
        selectedCount = 0;

        panddSelection = getIntent().getBooleanExtra("PANDD_SELECTION", false);
        canEnterManually = getIntent().getBooleanExtra("CAN_ENTER_MANUALLY", false);
        selectedAdapter = new ContactAdapter(this);
        backgroundColor = getResources().getColor(R.color.background_color);
        // Both fragments are built before setContentView and before the pager adapter exists, so
        // their selection state can be set below first; the adapter later returns these same
        // objects.
        calteriaFriendsFragment = CalteriaFriendsFragment.newInstance(this.backgroundColor);
        invitePeopleFragment = InvitePeopleFragment.newInstance(this.backgroundColor);

        if (getIntent() != null) {
            if (getIntent().hasExtra("SELECTED_PARTICIPANT")) {
                // IS_TASK_CREATING turns on multi-select in both fragments, and only then are the
                // starting participants counted into badges and copied into selectedAdapter.
                // Without it, the starting list only reaches the fragments as initialContacts.
                isTaskCreating = getIntent().getBooleanExtra("IS_TASK_CREATING", false);
                initialParticipants = (ArrayList<ContactListModel>) getIntent().getSerializableExtra("SELECTED_PARTICIPANT");
                invitePeopleFragment.multiSelect = isTaskCreating;
                calteriaFriendsFragment.multiSelect = isTaskCreating;
                calteriaFriendsFragment.initialContacts = initialParticipants;
                invitePeopleFragment.initialContacts = initialParticipants;
                if (isTaskCreating) {
                    if (calteriaFriendsFragment.initialContacts != null) {
                        // Calteria users count toward the friends-tab badge and everyone else toward
                        // the invite-tab badge. Each starting participant is therefore counted in
                        // exactly one tab.
                        for (ContactListModel model : calteriaFriendsFragment.initialContacts) {
                            if (model.isCalteriaUser()) {
                                calteriaFriendsFragment.calteriaSelectedCount++;
                            }
                        }
                    }
                    if (invitePeopleFragment.initialContacts != null) {
                        for (ContactListModel model : invitePeopleFragment.initialContacts) {
                            if (!model.isCalteriaUser()) {
                                invitePeopleFragment.invitedCount++;
                            }
                        }
                    }
                    // Pushing each starting participant into selectedAdapter makes them show in
                    // the bottom bar and count toward the SELECTED total before the user touches
                    // anything.
                    if (initialParticipants != null) {
                        for (ContactListModel model : initialParticipants) {
                            selectedAdapter.updateSelection(true, model);
                        }
                    }
                }
                // Runs after initialContacts and multiSelect are set, so the filter sees the
                // starting list.
                calteriaFriendsFragment.buildSelectionFilter();
                invitePeopleFragment.buildSelectionFilter();
            }
        }
        setContentView(R.layout.activity_add_or_invite_people);


        final TextView doneBtn = (TextView) findViewById(R.id.done_btn);
        doneBtn.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.add_people_toolbar);
        View mask = findViewById(R.id.mask);
        // The same background color tints the done text, the toolbar and the mask, and further
        // down the bottom bar.
        doneBtn.setTextColor(backgroundColor);
        toolbar.setBackgroundColor(backgroundColor);
        mask.setBackgroundColor(backgroundColor);
        progressSpinner = (ProgressBar) toolbar.findViewById(R.id.progress_spinner);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        selectionListener = new ContactSelectionListener() {

            // With single selection off this always returns true; with it on, it returns true only
            // while selectedAdapter is empty, so at most one contact is held.
            public boolean canSelectMore() {
                return !panddSelection || (panddSelection && selectedAdapter.getItemCount() == 0);
            }

            public void onContactToggled(boolean isToggledToOn, ContactListModel contactListModel) {
                contactListModel.getCalteriaNo();
                // Toggling a second contact on in single-selection mode first unselects the held
                // contact in whichever tab owns it, chosen by isCalteriaUser, and lowers that
                // tab's counter. Example: holding a Calteria user and tapping a plain contact
                // calls calteriaFriendsFragment.deselectFirstContact and drops
                // calteriaSelectedCount by one.
                if (isToggledToOn && !this.canSelectMore()) {
                    if (selectedAdapter.selectedContacts.get(0).isCalteriaUser()) {
                        calteriaFriendsFragment.deselectFirstContact();
                        calteriaFriendsFragment.calteriaSelectedCount--;
                    } else {
                        invitePeopleFragment.deselectFirstContact();
                        invitePeopleFragment.invitedCount--;
                    }
                } else {
                    selectedAdapter.updateSelection(isToggledToOn, contactListModel);
                }
                selectedAdapter.updateSelection(isToggledToOn, contactListModel);
                // Mirrors the adapter size into the static count, then redraws the bottom bar and
                // badges.
                selectedCount = selectedAdapter.getItemCount();
                updateCounts();
            }
        };


        // The pager adapter reads selectionListener and canEnterManually when it hands out
        // fragments, so both are set above this point.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white_original));
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
        // Each tab gets a custom view with a title and a count badge, and the badge views are kept
        // in fields for updateCounts. Tab 0 starts fully opaque and tab 1 half transparent to mark
        // the selected tab.
        for (int pos = 0; pos < tabLayout.getTabCount(); pos++) {
            tabLayout.getTabAt(pos).setCustomView(R.layout.add_invite_fragment_tab_layout);
            if (pos == 0) {
                calteriaFriendsBadge = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.unread_message_count);
                ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_title)).setText(getString(R.string.title_activity_add_people_calteria_friends));
                ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_title)).setAlpha(1.0f);
            } else {
                inviteFriendsBadge = (TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.unread_message_count);
                ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_title)).setText(getString(R.string.title_activity_add_people_invite_friends));
                ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_title)).setAlpha(0.5f);
            }
        }
        bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setBackgroundColor(backgroundColor);
        selectedItemCount = (TextView) findViewById(R.id.selected_item_count);
        selectedItemsList = (RecyclerView) findViewById(R.id.selected_items_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedItemsList.setLayoutManager(layoutManager);
        // Called before the adapter is attached to show the starting counts; it needs the badge
        // views found in the loop above.
        updateCounts();
        selectedItemsList.setAdapter(selectedAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                AppLogger.debug(TAG, "page selected position : " + String.valueOf(position));
                // With two tabs, (count - 1) - position picks the other tab: position 0 dims tab
                // 1, and position 1 dims tab 0.
                tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tab_title).setAlpha(1.0f);
                tabLayout.getTabAt((tabLayout.getTabCount() - 1) - position).getCustomView().findViewById(R.id.tab_title).setAlpha(0.5f);
                // applySearchQuery filters only the visible tab, so the current query is reapplied
                // whenever the page changes.
                applySearchQuery();
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // The receiver is only constructed here; it is registered in onResume and unregistered in
        // onPause.
        registrationReceiver = new RegistrationReceiver();
    }

    /**
     * Shows the bottom bar with an "N SELECTED" label while anything is picked and tells both
     * fragments to change their list padding to match. Tab badges follow each fragment's own
     * counter, not the adapter size, and are hidden when that counter is 0.
     */
    private void updateCounts() {
        if (selectedAdapter.getItemCount() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            // Assigning the adapter's list makes each fragment's contacts the same list object as
            // the selection; the sync refresh later passes it to setSelectedContacts.
            invitePeopleFragment.contacts = selectedAdapter.selectedContacts;
            calteriaFriendsFragment.contacts = selectedAdapter.selectedContacts;
            selectedItemCount.setText(selectedAdapter.selectedContacts.size() + " SELECTED");
            if (calteriaFriendsFragment != null) {
                calteriaFriendsFragment.updateListPadding(true);
            }
            if (invitePeopleFragment != null) {
                invitePeopleFragment.updateListPadding(true);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
            if (calteriaFriendsFragment != null) {
                calteriaFriendsFragment.updateListPadding(false);
            }
            if (invitePeopleFragment != null) {
                invitePeopleFragment.updateListPadding(false);
            }
            inviteFriendsBadge.setVisibility(View.GONE);
            calteriaFriendsBadge.setVisibility(View.GONE);
        }
        // Example: two Calteria users and one other contact picked give calteriaSelectedCount 2
        // and invitedCount 1, so the badges read 2 and 1 while the bottom bar reads 3 SELECTED.
        if(calteriaFriendsFragment.calteriaSelectedCount > 0){
            calteriaFriendsBadge.setVisibility(View.VISIBLE);
            calteriaFriendsBadge.setText(""+calteriaFriendsFragment.calteriaSelectedCount);
        }else{
            calteriaFriendsBadge.setVisibility(View.GONE);
        }
        if(invitePeopleFragment.invitedCount>0){
            inviteFriendsBadge.setVisibility(View.VISIBLE);
            inviteFriendsBadge.setText(""+invitePeopleFragment.invitedCount);
        }
        else {
            inviteFriendsBadge.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilt on every invalidateOptionsMenu call, which update makes when the sync state flips;
     * the force-sync item and the toolbar spinner swap visibility on isSyncing. Each rebuild also
     * resets searchMode to collapsed.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        AppLogger.info(TAG, "oncreateoptionsmenu called ");
        searchMode = SearchState.STATE_COLLAPSED;
        getMenuInflater().inflate(R.menu.menu_add_or_invite_people_activiy, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        AppLogger.debug(TAG, "contact Sync state is " + CalteriaPreferences.getInstance().getSyncState());
        if (isSyncing) {
            menu.findItem(R.id.force_sync).setVisible(false);
            progressSpinner.setVisibility(View.VISIBLE);
        } else {
            menu.findItem(R.id.force_sync).setVisible(true);
            progressSpinner.setVisibility(View.GONE);
        }
        MenuItem menuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) menuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Both typing and submitting store the text in searchQuery and refilter the visible tab.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                AppLogger.debug(TAG, "onQueryTextChange() - Query String is : " + String.valueOf(newText));
                searchQuery = newText;
                applySearchQuery();
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                AppLogger.debug(TAG, "onQueryTextSubmit() - Query String is : " + String.valueOf(query));
                searchQuery = query;
                applySearchQuery();
                return true;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                AppLogger.debug(TAG, "setOnSearchClickListener");
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                AppLogger.debug(TAG, "setOnCloseListener");
                return false;
            }
        });
        // Expanding and collapsing the search item switches searchMode, which decides whether a
        // sync refresh reapplies the query to both tabs.
        MenuItemCompat.setOnActionExpandListener(menuItem, new MenuItemCompat.OnActionExpandListener() {
            public boolean onMenuItemActionExpand(MenuItem item) {
                AppLogger.info(TAG, "menu expand");
                searchMode = SearchState.STATE_EXPANDED;
                if (calteriaFriendsFragment != null) {
                    calteriaFriendsFragment.maxSelection = searchMode;
                }
                if (invitePeopleFragment != null) {
                    invitePeopleFragment.maxSelection = searchMode;
                }
                return true;
            }

            public boolean onMenuItemActionCollapse(MenuItem item) {
                AppLogger.info(TAG, "menu collapse");
                searchMode = SearchState.STATE_COLLAPSED;
                if (calteriaFriendsFragment != null) {
                    calteriaFriendsFragment.maxSelection = searchMode;
                }
                if (invitePeopleFragment != null) {
                    invitePeopleFragment.maxSelection = searchMode;
                }
                return true;
            }
        });
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // change cursor drawable for search view
        try {
            AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(autoCompleteTextView, R.drawable.newtask_title_et_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchManager.setOnDismissListener(new SearchManager.OnDismissListener() {
            public void onDismiss() {
                AppLogger.debug(TAG, "setOnDismissListener");
            }
        });

        searchManager.setOnCancelListener(new SearchManager.OnCancelListener() {
            public void onCancel() {
                AppLogger.debug(TAG, "setOnCancelListener");
            }
        });

        ContactUpdateService.buildStatusUpdateIntent(this);
        return true;
    }

    /**
     * Trims the query in place, so searchQuery keeps no surrounding spaces after this runs, then
     * hands it to the fragment of the current page only. A null query passes through untrimmed.
     */
    private void applySearchQuery() {
        if (searchQuery != null) {
            searchQuery = searchQuery.trim();
        }
        if (viewPager.getCurrentItem() == calteriaTabIndex) {
            calteriaFriendsFragment.applySearchQuery(searchQuery);
        } else {
            invitePeopleFragment.applySearchQuery(searchQuery);
        }
    }

    /**
     * A search intent delivered to this activity copies SearchManager.QUERY into the search view
     * and refilters; other intents get only the base call.
     */
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            searchQuery = intent.getStringExtra(SearchManager.QUERY);
            AppLogger.debug(TAG, "onNewIntent new query is : " + searchQuery);
            searchView.setQuery(searchQuery, true);
            applySearchQuery();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            return true;

        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.force_sync) {
            // Manual sync is tracked, then refused with a toast while a sync is running; otherwise
            // the stored sync state is set to 0 before ContactUpdateService is asked for a manual
            // update.
            MixpanelTracker.trackEvent("numManualSync", this);
            if (isSyncing) {
                CalteriaUtils.showToast(this, "Already Syncing..");
            } else {
                CalteriaPreferences.getInstance().setSyncState(Integer.valueOf(0));
                ContactUpdateService.buildManualUpdateIntent(this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showManualAddSheet() {
        manualAddSheet = new BottomSheetDialog(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.manual_add_contact_layout, null, false);
        if (view != null) {
            RelativeLayout saveButton = (RelativeLayout) view.findViewById(R.id.save_button);
            if (saveButton != null) {
                saveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        TextInputLayout name_layout = (TextInputLayout) view.findViewById(R.id.input_layout_1);
                        TextInputEditText nameEt = (TextInputEditText) view.findViewById(R.id.name);

                        TextInputLayout number_layout = (TextInputLayout) view.findViewById(R.id.input_layout_2);
                        TextInputEditText numberEt = (TextInputEditText) view.findViewById(R.id.phone);

                        // Both fields are checked on every tap, so a missing name and a bad number
                        // show their errors together.
                        boolean nameSuccess = false;
                        boolean numberSuccess = false;
                        final ContactForLocationRequest request = new ContactForLocationRequest();
                        final ContactListModel model = new ContactListModel();
                        if (nameEt != null) {
                            if (nameEt.getText() != null && !nameEt.getText().toString().isEmpty()) {
                                nameSuccess = true;
                                request.setName(nameEt.getText().toString());
                                model.setName(nameEt.getText().toString());
                                if (name_layout != null)
                                        name_layout.setErrorEnabled(false);
                            } else {
                                nameSuccess = false;
                                if (name_layout != null) {
                                    name_layout.setErrorEnabled(true);
                                    name_layout.setError("Please enter a valid name");
                                }
                            }
                        }
                        if (numberEt != null) {
                            if (numberEt.getText() != null && !numberEt.getText().toString().isEmpty()) {
                                String number = numberEt.getText().toString();
                                // Only the length is checked, counted in characters rather than
                                // digits: "9876543210" (10) and "09876543210" (11) pass,
                                // "987654321" (9) fails, and an 11-character entry that contains a
                                // space or a dash still passes.
                                if (number.length() >= 10 && number.length() <= 11) {
                                    numberSuccess = true;
                                    request.setPhoneNo(numberEt.getText().toString());
                                    model.setContactNo(numberEt.getText().toString());
                                    if (number_layout != null)
                                        number_layout.setErrorEnabled(false);
                                } else {
                                    numberSuccess = false;
                                    if (number_layout != null) {
                                        number_layout.setErrorEnabled(true);
                                        number_layout.setError("Please enter a valid number");
                                    }
                                }
                            } else {
                                numberSuccess = false;
                                if (number_layout != null) {
                                    number_layout.setErrorEnabled(true);
                                    number_layout.setError("Please enter a valid number");
                                }
                            }
                        }
                        // Re-expands the sheet after validation so it stays fully open with any
                        // error text visible.
                        if (manualAddBehavior != null) {
                            manualAddBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                        // The request and model were filled as each field passed, so they are
                        // complete only when both flags are true.
                        if (nameSuccess && numberSuccess) {
                            if (CalteriaUtils.getPhoneContacts(getContentResolver()).get(request.getPhoneNo()) == null) {
                                ArrayList<ContactListModel> invitableParticipant = new ArrayList<ContactListModel>();
                                invitableParticipant.add(model);
                                inviteDialog = InviteFriendsDialogFragment.newInstance(AddOrInvitePeopleActivity.this,
                                        invitableParticipant);
                                inviteDialog.setCancelable(true);
                                inviteDialog.listener = new InviteFriendsDialogFragment.InviteListener() {
                                    @Override
                                    public void onInviteConfirmed() {

                                        // The result carries the filled request and echoes back
                                        // the launching intent's requestType when one was given.
                                        Intent resultIntent = new Intent();
                                        resultIntent.putExtra("request", request);
                                        if (getIntent() != null) {
                                            if (getIntent().getStringExtra("requestType") != null)
                                                resultIntent.putExtra("requestType", getIntent().getStringExtra("requestType"));
                                        }
                                        setResult(Activity.RESULT_OK, resultIntent);
                                        overridePendingTransition(0, R.anim.slide_out_to_right);
                                        if (manualAddSheet != null) {
                                            manualAddSheet.dismiss();
                                            manualAddSheet = null;
                                        }
                                        // inviteByPhone runs after finish and uses this activity
                                        // as the context for the loader and the SMS intent.
                                        finish();
                                        inviteByPhone(request.getPhoneNo());
                                    }
                                };
                                inviteDialog.show(getSupportFragmentManager(), "dialog");
                                return;
                            } else {
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("request", request);
                                if (getIntent() != null) {
                                    if (getIntent().getStringExtra("requestType") != null)
                                        resultIntent.putExtra("requestType", getIntent().getStringExtra("requestType"));
                                }
                                setResult(Activity.RESULT_OK, resultIntent);
                                overridePendingTransition(0, R.anim.slide_out_to_right);
                                if (manualAddSheet != null) {
                                    manualAddSheet.dismiss();
                                    manualAddSheet = null;
                                }
                                finish();
                            }
                        }

                    }
                });
            }
        }
        // The sheet behavior can only be taken from the view's parent after setContentView has
        // placed the view inside the dialog.
        if (view != null) {
            manualAddSheet.setContentView(view);
            manualAddSheet.setCancelable(true);
            manualAddBehavior = BottomSheetBehavior.from((View) view.getParent());
            manualAddBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            manualAddSheet.show();
        }
    }

    public void onClick(View v) {
        // Three outcomes: single-selection mode returns a filled request, any other non-empty
        // selection returns the deduplicated contact list, and an empty selection returns
        // RESULT_CANCELED. In the first two, contacts that are not Calteria users go through the
        // invite dialog first.
        if (R.id.done_btn == v.getId()) {
            if (selectedAdapter.selectedContacts.size() > 0) {
                selectedAdapter.selectedContacts.get(0).isCalteriaUser();
            }
            if (panddSelection && selectedAdapter.selectedContacts.size() > 0) {
                // The request comes from the launching intent under "request", as placed by
                // createArgs. It is filled from the first selected contact's name, Calteria number
                // and user id.
                final ContactForLocationRequest request = (ContactForLocationRequest)
                        getIntent().getSerializableExtra("request");
                ContactListModel participant = selectedAdapter.selectedContacts.get(0);
                request.setName(participant.getName());
                request.setPhoneNo(participant.getCalteriaNo());
                request.setCalteriaUserId(participant.getUserId());
                // Non-Calteria contacts still have to confirm an invite before the result is
                // returned. The SMS invite starts only after confirmation.
                ArrayList<ContactListModel> invitableParticipant = unsyncedNonCalteriaContacts();
                if (invitableParticipant.size() > 0) {
                    inviteDialog = InviteFriendsDialogFragment.newInstance(AddOrInvitePeopleActivity.this, invitableParticipant);
                    inviteDialog.setCancelable(true);
                    inviteDialog.listener = new InviteFriendsDialogFragment.InviteListener() {
                        @Override
                        public void onInviteConfirmed() {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("request", request);
                            if (getIntent() != null) {
                                if (getIntent().getStringExtra("requestType") != null)
                                    resultIntent.putExtra("requestType", getIntent().getStringExtra("requestType"));
                            }
                            setResult(Activity.RESULT_OK, resultIntent);
                            overridePendingTransition(0, R.anim.slide_out_to_right);
                            finish();
                            // Only the request's phone number is invited, and that number was
                            // copied from the first contact's getCalteriaNo.
                            inviteByPhone(request.getPhoneNo());
                        }
                    };
                    inviteDialog.show(getSupportFragmentManager(), "dialog");
                    return;
                }
                Intent resultIntent = new Intent();
                resultIntent.putExtra("request", request);
                if (getIntent() != null) {
                    if (getIntent().getStringExtra("requestType") != null)
                        resultIntent.putExtra("requestType", getIntent().getStringExtra("requestType"));
                }
                setResult(Activity.RESULT_OK, resultIntent);
                overridePendingTransition(0, R.anim.slide_out_to_right);
                finish();
                return;
            }
            // An exception while building the result is printed, and the activity then stays open.
            try {
                if (selectedAdapter.getItemCount() > 0) {
                    ArrayList<ContactListModel> unsyncedContacts = unsyncedNonCalteriaContacts();

                    // The dialog routes confirmation to this activity's onInviteConfirmed, which
                    // sets the result and starts the SMS invite.
                    if (unsyncedContacts.size() > 0) {
                        InviteFriendsDialogFragment inviteDialog = InviteFriendsDialogFragment.newInstance(AddOrInvitePeopleActivity.this, unsyncedContacts);
                        inviteDialog.setCancelable(true);
                        inviteDialog.listener = AddOrInvitePeopleActivity.this;
                        inviteDialog.show(getSupportFragmentManager(), "dialog");
                        return;
                    }

                    Intent resultIntent = new Intent();
                    // Duplicates by Calteria number are dropped before returning, so a number
                    // picked twice is returned once.
                    resultIntent.putExtra("SELECTED_PARTICIPANT", uniqueSelectedContacts());
                    if (getIntent() != null) {
                        if (getIntent().getStringExtra("requestType") != null)
                            resultIntent.putExtra("requestType", getIntent().getStringExtra("requestType"));
                    }
                    setResult(Activity.RESULT_OK, resultIntent);
                    overridePendingTransition(0, R.anim.slide_out_to_right);
                    finish();
                } else {
                    setResult(Activity.RESULT_CANCELED);
                    overridePendingTransition(0, R.anim.slide_out_to_right);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes duplicates by Calteria number, keeping the first occurrence and the original order. A
     * HashSet accepts null, so every contact whose number is null collapses into the first such
     * contact.
     */
    private ArrayList<ContactListModel> uniqueSelectedContacts() {
        // Example: selected numbers A, B, A give a list of the first A and then B.
        HashSet<String> contactSet = new HashSet<>();
        ArrayList<ContactListModel> data = new ArrayList<>();
        for (ContactListModel contactListModel : selectedAdapter.selectedContacts) {
            if (!contactSet.contains(contactListModel.getCalteriaNo())) {
                data.add(contactListModel);
                contactSet.add(contactListModel.getCalteriaNo());
            }
        }
        return data;
    }

    /**
     * The exit prompt appears only when the selection differs from the starting participants. When
     * nothing was picked and nothing was given, or the same contacts were given by table id, the
     * activity finishes silently through cancelAndFinish.
     */
    public void onBackPressed() {
        MixpanelTracker.trackEvent("backPressAddPeopleScreen", this);
        boolean isBackPress = true;
        if (initialParticipants.size() != 0 || selectedAdapter.selectedContacts.size() != 0) {
            // Ids are compared only when the sizes are equal: the selection's ids minus the
            // starting ids leave nothing when they match. Example: start {4, 7} and selected {7,
            // 4} leave {} and skip the prompt, while selected {4, 9} leaves {9} and shows it.
            // Different sizes always prompt.
            if (initialParticipants.size() != 0 && selectedAdapter.selectedContacts.size() != 0 && initialParticipants.size() == selectedAdapter.selectedContacts.size()) {
                Set<Integer> finalIds = new HashSet<>();
                for (ContactListModel participant : selectedAdapter.selectedContacts) {
                    finalIds.add(participant.getContactCtableColumnId());
                }
                for (ContactListModel participant : initialParticipants) {
                    finalIds.remove(participant.getContactCtableColumnId());
                }
                if (finalIds.size() <= 0) {
                    isBackPress = false;
                }
            }
        } else {
            isBackPress = false;
        }


        if (!isBackPress) {
            cancelAndFinish();
            return;
        }
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle("")
                .setMessage(getResources().getString(R.string.add_invite_people_activity_exit_confirmation))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        cancelAndFinish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * The observer is registered only between onStart and onStop, so sync updates do not arrive
     * while the activity is stopped. The two calls must stay paired so the observer is not left
     * registered.
     */
    public void onStart() {
        super.onStart();
        ChatApplication.getInstance().syncStateObservable.addObserver(this);
    }

    public void onStop() {
        super.onStop();
        ChatApplication.getInstance().syncStateObservable.deleteObserver(this);
    }

    /**
     * Copies the observable's inProgress flag into isSyncing and acts only when the flag changes.
     * A change copies the flag into each fragment's isSearchActive and rebuilds the menu to swap
     * the sync button and spinner. When data is Boolean true, it also reloads and refilters both
     * tabs on the UI thread.
     */
    public void update(Observable observable, final Object data) {
        if (observable instanceof SyncStateObservable) {
            boolean isFinished = ((SyncStateObservable) observable).inProgress;
            if (isSyncing != isFinished) {
                isSyncing = isFinished;
                if (calteriaFriendsFragment != null) {
                    calteriaFriendsFragment.isSearchActive = isSyncing;
                }
                if (invitePeopleFragment != null) {
                    invitePeopleFragment.isSearchActive = isSyncing;
                }
                invalidateOptionsMenu();
                this.runOnUiThread(new Runnable() {
                    public void run() {
                        // data must be a Boolean here; the cast throws for any other type, and
                        // unboxing throws on null.
                        if ((Boolean) data) {
                            // Refresh order: mark forceRefresh and restore selections, query
                            // contacts again, reapply the trimmed query only while search is
                            // expanded, then clear each fragment's selection. RegistrationReceiver
                            // repeats these steps.
                            if (calteriaFriendsFragment != null) {
                                calteriaFriendsFragment.forceRefresh = true;
                                calteriaFriendsFragment.setSelectedContacts(calteriaFriendsFragment.contacts);
                            }
                            if (invitePeopleFragment != null) {
                                invitePeopleFragment.forceRefresh = true;
                                invitePeopleFragment.setSelectedContacts(invitePeopleFragment.contacts);
                            }
                            if (calteriaFriendsFragment != null) {
                                calteriaFriendsFragment.queryContacts();
                            }
                            if (invitePeopleFragment != null) {
                                invitePeopleFragment.queryContacts();
                            }
                            if (searchMode == SearchState.STATE_EXPANDED) {
                                if (searchQuery != null) {
                                    searchQuery = searchQuery.trim();
                                }
                                calteriaFriendsFragment.applySearchQuery(searchQuery);
                                invitePeopleFragment.applySearchQuery(searchQuery);
                            }
                            if (calteriaFriendsFragment != null) {
                                calteriaFriendsFragment.clearSelection();
                            }
                            if (invitePeopleFragment != null) {
                                invitePeopleFragment.clearSelection();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Logs how many contacts were picked when leaving, sets RESULT_CANCELED and closes with the
     * slide-out animation. A failure while building the log extra is printed and does not stop the
     * cancel.
     */
    final void cancelAndFinish() {
        try {
            JSONObject extra = new JSONObject();
            if (selectedAdapter != null) {
                extra.put("numBackPressWithPeopleAdded", selectedAdapter.getItemCount());
            }
            MixpanelTracker.trackEvent("addPeopleTaskCreationCancel", this, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(0, R.anim.slide_out_to_right);
    }

    /**
     * Returns selected contacts, already deduplicated, that are not Calteria users and were not in
     * the starting participants. Matching against the starting list uses equals. An empty
     * selection yields an empty list, and no invite dialog is shown then.
     */
    private ArrayList<ContactListModel> unsyncedNonCalteriaContacts() {
        ArrayList<ContactListModel> invitableParticipant = new ArrayList<ContactListModel>();
        if (selectedAdapter.getItemCount() > 0) {
            ArrayList<ContactListModel> selectedParticipant = uniqueSelectedContacts();
            for (ContactListModel participant : selectedParticipant) {
                if (!participant.isCalteriaUser()) {
                    if (initialParticipants == null || !initialParticipants.contains(participant)) {
                        invitableParticipant.add(participant);
                    }
                }
            }
        }
        return invitableParticipant;
    }

    @Override
    public void onInviteConfirmed() {

        // This callback is only registered from the done button after unsyncedNonCalteriaContacts
        // returned at least one contact. That means the selection is non-empty here and get(0) has
        // an element.
        ArrayList<ContactListModel> finalParticipants = uniqueSelectedContacts();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("SELECTED_PARTICIPANT", finalParticipants);
        if (getIntent() != null) {
            if (getIntent().getStringExtra("requestType") != null)
                resultIntent.putExtra("requestType", getIntent().getStringExtra("requestType"));
        }
        setResult(Activity.RESULT_OK, resultIntent);
        overridePendingTransition(0, R.anim.slide_out_to_right);
        finish();
        // Only the first contact's getContactNo is passed to inviteByPhone, so one SMS composer
        // opens even when several contacts were confirmed.
        inviteByPhone(finalParticipants.get(0).getContactNo());
    }

    /**
     * Shows a loader and fetches the Calteria cash data. On a "200" code with a share message, it
     * opens the SMS app addressed to phoneNumber with that message as sms_body. Any other response
     * or a network failure goes to CalteriaUtils.handleRetrofitError, and both callbacks hide the
     * loader.
     */
    void inviteByPhone(final String phoneNumber) {
        LoaderHelper.init(this);
        LoaderHelper.show();
        API.getInstanceWithContext(this).service.getCalteriaCash(new Callback<CalteriaCashResponse>() {
            public void success(CalteriaCashResponse calteriaCashResponse, Response response) {
                LoaderHelper.hide();
                // The response, its data, its refer info and its share are each null-checked
                // before use, and the code is matched against "200" ignoring case.
                if (calteriaCashResponse != null && calteriaCashResponse.getCode().equalsIgnoreCase("200") && calteriaCashResponse.getData() != null && calteriaCashResponse.getData().getReferInfo() != null
                        && calteriaCashResponse.getData().getReferInfo().getShare() != null) {
                    try {
                        // ACTION_SENDTO with an sms: URI opens a message composer; if no app
                        // handles it, startActivity throws and the catch shows a generic toast.
                        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + phoneNumber));
                        smsIntent.putExtra("sms_body", calteriaCashResponse.getData().getReferInfo().getShare().getMessageBody());
                        startActivity(smsIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CalteriaUtils.showMessageToast("Something went wrong");
                    }
                } else {
                    CalteriaUtils.handleRetrofitError(null, calteriaCashResponse);
                }
            }

            public void failure(RetrofitError error) {
                CalteriaUtils.handleRetrofitError(error, null);
                LoaderHelper.hide();
            }
        });
    }

    /**
     * The contract that the tab fragments receive through TabPagerAdapter.getItem; its one
     * implementation is built in onCreate.
     */
    static public interface ContactSelectionListener {
        boolean canSelectMore();
        void onContactToggled(boolean isToggledOn, ContactListModel contactListModel);
    }

    /**
     * STATE_EXPANDED is 1 and STATE_COLLAPSED is 2, both taken from the array; the code only
     * compares them for equality.
     */
    public static final class SearchState {
        private static final int STATE_VALUES[] = {1, 2};
        public static final int STATE_COLLAPSED = STATE_VALUES[1];
        public static final int STATE_EXPANDED = STATE_VALUES[0];


        protected SearchState() {

        }
    }

    /**
     * Registered here and unregistered in onPause. Unregistering a receiver that is not registered
     * throws IllegalArgumentException, so these two calls must stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("NEW_REGISTRATION_BROADCAST_ACTION");
        registerReceiver(registrationReceiver, filter);
    }

    @Override
    public void onPause() {
        // Open sheets and dialogs are dismissed when the activity pauses, so a pending manual
        // entry or invite confirmation is dropped and must be started again.
        super.onPause();
        unregisterReceiver(registrationReceiver);
        if(manualAddSheet != null && manualAddSheet.isShowing()){
            manualAddSheet.dismiss();
            manualAddSheet = null;
        }
        if(inviteDialog != null){
            inviteDialog.dismiss();
            inviteDialog = null;
        }
    }

    public final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the fragments built in onCreate rather than new ones and wires each with the
         * shared selection listener and the manual-entry flag. Positions other than 0 and 1 give
         * null, and getCount of 2 keeps such positions from being requested.
         */
        public Fragment getItem(int position) {

            ContactSelectorBaseFragment fragment = null;
            if (position == calteriaTabIndex) {
                fragment = calteriaFriendsFragment;
            }
            if (position == inviteTabIndex) {
                fragment = invitePeopleFragment;
            }
            if (fragment != null) {
                fragment.selectionListener = selectionListener;
                fragment.manualEntryEnabled = canEnterManually;
            }
            return fragment;
        }

        public int getCount() {
            return 2;
        }

        public CharSequence getPageTitle(int position) {
            switch (position) {
                case calteriaTabIndex:
                    return AddOrInvitePeopleActivity.this.getString(R.string.title_activity_add_people_calteria_friends);
                case inviteTabIndex:
                    return AddOrInvitePeopleActivity.this.getString(R.string.title_activity_add_people_invite_friends);
            }
            return null;
        }
    }

    /**
     * Listens for NEW_REGISTRATION_BROADCAST_ACTION while resumed and runs the same reload as
     * update, but only when no sync is in progress.
     */
    final class RegistrationReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if (!isSyncing) {
                if (calteriaFriendsFragment != null) {
                    calteriaFriendsFragment.forceRefresh = true;
                    calteriaFriendsFragment.setSelectedContacts(calteriaFriendsFragment.contacts);
                }
                if (invitePeopleFragment != null) {
                    invitePeopleFragment.forceRefresh = true;
                    invitePeopleFragment.setSelectedContacts(invitePeopleFragment.contacts);
                }
                if (calteriaFriendsFragment != null) {
                    calteriaFriendsFragment.queryContacts();
                }
                if (invitePeopleFragment != null) {
                    invitePeopleFragment.queryContacts();
                }
                // Reapplies the query to both tabs, not just the visible one, because both lists
                // were just reloaded.
                if (searchMode == SearchState.STATE_EXPANDED) {
                    if (searchQuery != null) {
                        searchQuery = searchQuery.trim();
                    }
                    calteriaFriendsFragment.applySearchQuery(searchQuery);
                    invitePeopleFragment.applySearchQuery(searchQuery);
                }
                if (calteriaFriendsFragment != null) {
                    calteriaFriendsFragment.clearSelection();
                }
                if (invitePeopleFragment != null) {
                    invitePeopleFragment.clearSelection();
                }

            }
        }
    }
}
