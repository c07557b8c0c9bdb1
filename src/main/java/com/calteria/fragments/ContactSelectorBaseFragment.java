/*
 * Holds the state and list logic shared by the contact-picking tabs. A subclass builds the
 * adapter, views and empty-state texts, then feeds cursors into populateFromCursor. That method
 * merges rows into the adapter's contactMap, drops rows that vanished and rebuilds the sorted
 * visible list. buildSelectionFilter stores a clause that combineWithFilter appends to each
 * subclass query, so it has to run before those queries to take effect. Selection changes reach
 * the activity through selectionListener, and onAttach must run before queryContacts or an
 * empty-cursor update, both of which use the stored activity.
 */
package com.calteria.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calteria.activities.AddOrInvitePeopleActivity;
import com.calteria.adapters.ContactListAdapter;
import com.calteria.database.contract.ContactsDbContract;
import com.calteria.pojo.ContactListModel;
import com.calteria.user.R;
import com.calteria.utils.CalteriaPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public abstract class ContactSelectorBaseFragment extends Fragment {

    private static final String TAG = "com.calteria.fragments.ContactSelectorBaseFragment";
    /**
     * Starts empty, so a first search for the empty string is skipped by the subclasses'
     * applySearchQuery unless forceRefresh is set.
     */
    public String searchQuery = "";
    public boolean isSearchActive = false;
    public boolean multiSelect;
    /**
     * Receives every toggle; while it is null, onContactSelectionChanged reports nothing.
     */
    public AddOrInvitePeopleActivity.ContactSelectionListener selectionListener;
    public int maxSelection;
    public ArrayList<ContactListModel> contacts = new ArrayList<>();
    /**
     * Given to the adapter in the subclasses' onCreateView before the first query runs.
     */
    public ArrayList<ContactListModel> initialContacts = new ArrayList<>();
    /**
     * Filled only through setSelectedContacts, which stores copies.
     */
    public ArrayList<ContactListModel> selectedContacts = new ArrayList<>();
    public int invitedCount = 0;
    protected ContactListAdapter adapter;
    protected RecyclerView recyclerView;
    protected TextView subMessageText;
    protected View emptyView;
    protected TextView messageText;
    public boolean manualEntryEnabled = false;
    int selectedCount = 0;
    /**
     * Stays null until buildSelectionFilter runs, and combineWithFilter adds nothing until then.
     */
    private String filterSelection;
    /**
     * Set in onAttach; queryContacts does nothing while it is null.
     */
    private Activity activity;

    public ContactSelectorBaseFragment() {
    }

    /**
     * Subclass listeners call this after updating their own counters.
     */
    public final void onContactSelectionChanged(boolean isSelected, ContactListModel contact) {
        if (selectionListener != null) {
            selectionListener.onContactToggled(isSelected, contact);
        }
    }

    /**
     * Expects contacts to hold at least one entry and selectionListener to be set. It clears the
     * model flag, reports the toggle, updates the adapter's selection, then redraws the whole
     * list.
     */
    public final void deselectFirstContact() {
        ContactListModel contactById = contacts.get(0);
        contactById.setItemSelected(false);
        selectionListener.onContactToggled(false, contactById);
        adapter.setContactSelected(false, contactById);
        adapter.notifyDataSetChanged();
    }

    public final void buildSelectionFilter() {
        // Excludes the user's own number and contacts without a Calteria number
        StringBuilder selection = new StringBuilder();
        selection.append(" ( ");
        selection.append("CALTERIA_NUMBER").append(" NOT IN (");
        CalteriaPreferences.init();
        String calteriaNumber = CalteriaPreferences.userPhone();
        selection.append("'").append(calteriaNumber).append("'").append(",");
        // Drops the comma appended after the number, leaving one quoted value inside NOT IN.
        selection.replace(selection.length() - 1, selection.length(), "");
        selection.append(")").append(" AND ").append("CALTERIA_NUMBER").append(" IS NOT NULL").append(") ");
        // For example, number 123 gives " ( CALTERIA_NUMBER NOT IN ('123') AND CALTERIA_NUMBER IS NOT
        // NULL) ".
        filterSelection = selection.toString();
    }

    protected final String combineWithFilter(String originalSelection) {
        StringBuilder selection = new StringBuilder();
        // Example: "(A) " with the filter set gives "(A)  AND " followed by the filter; an empty
        // original gives the filter alone, and with neither set the result is empty.
        if (!TextUtils.isEmpty(originalSelection)) {
            selection.append(originalSelection);
        }
        if (!TextUtils.isEmpty(filterSelection)) {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            selection.append(filterSelection);
        }
        return selection.toString();
    }

    public final void setSelectedContacts(ArrayList<ContactListModel> selectedContacts) {
        // Cleared first, so a null or empty argument leaves no selection.
        this.selectedContacts.clear();
        if (selectedContacts == null || selectedContacts.size() <= 0) {
            return;
        }
        for (ContactListModel contact : selectedContacts) {
            // Duplicates are judged by ContactListModel.equals against the copies already stored.
            if (!this.selectedContacts.contains(contact)) {
                this.selectedContacts.add(contact.getCopy());
            }
        }
    }

    protected final void updateSearchEmptyState(String formattedQuery) {
        // A zero result from countMatches shows the empty view and hides the list.
        if (adapter.countMatches(formattedQuery) == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // The no-results text is set only while isSearchActive is false; otherwise the current
            // empty-state texts stay.
            if (!isSearchActive) {
                subMessageText.setVisibility(View.GONE);
                messageText.setText(R.string.no_search_result_found_with);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void populateFromCursor(Cursor cursor) {
        // A null cursor or one with rows shows the list; only a non-null cursor with zero rows
        // reaches the empty state below.
        if (cursor == null || cursor.getCount() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // For a null cursor this clear is the only change to the list.
            adapter.filteredContacts.clear();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Copies of the known contacts; those not found in the cursor are removed afterwards
                    HashMap<Integer, ContactListModel> contactMap = adapter.contactMap;
                    // Example: known ids 1, 2 and 3 with cursor rows 1 and 3 leave only 2 here
                    // after the loop, and row 2 is then dropped.
                    HashMap<Integer, ContactListModel> staleContacts = new HashMap<>();
                    for (Integer id : contactMap.keySet()) {
                        staleContacts.put(id, contactMap.get(id).getCopy());
                    }
                    do {
                        String contactId = cursor.getString(cursor.getColumnIndex("CONTACT_ID"));
                        String calteriaNumber = cursor.getString(cursor.getColumnIndex("CALTERIA_NUMBER"));
                        String contactNumber = cursor.getString(cursor.getColumnIndex("CONTACT_NUMBER"));
                        String userId = cursor.getString(cursor.getColumnIndex("CALTERIA_USER_ID"));
                        int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
                        ContactListModel contact;
                        // Identity fields are set only when a row is first seen; rows already in
                        // contactMap keep their model, so selection state survives a reload.
                        if (!adapter.contactMap.containsKey(rowId)) {
                            contact = new ContactListModel();
                            contact.setContactId(contactId);
                            contact.setContactNo(contactNumber);
                            contact.setUserId(userId);
                            contact.setContactCtableColumnId(rowId);
                            // Either id set marks a newly created row as selected.
                            if (adapter.selectedIds.contains(rowId) || adapter.preselectedIds.contains(rowId)) {
                                contact.setSelected(true);
                            }
                            contact.setCalteriaNo(calteriaNumber);
                            // The Calteria-user flag comes from the adapter's list type, not from
                            // the row.
                            contact.setCalteriaUser(adapter.isCalteriaFriendsList);
                            adapter.contactMap.put(rowId, contact);
                        } else {
                            contact = adapter.contactMap.get(rowId);
                        }
                        // Photo, name and validity are refreshed on every pass, for new and
                        // existing rows alike.
                        contact.setPhotoId(cursor.getString(cursor.getColumnIndex("PHOTO_ID")));
                        contact.setName(cursor.getString(cursor.getColumnIndex("USER_NAME")));
                        contact.setValidityStatus(cursor.getInt(cursor.getColumnIndex("IS_VALID_NUMBER")));
                        if (staleContacts.containsKey(rowId)) {
                            staleContacts.remove(Integer.valueOf(rowId));
                        }
                    } while (cursor.moveToNext());
                    // Rows known to the adapter but missing from this cursor are dropped from
                    // contactMap; those still picked are first deselected and reported.
                    if (staleContacts.size() > 0) {
                        for (Integer id : staleContacts.keySet()) {
                            int staleId = id;
                            if (adapter.contactMap.containsKey(staleId)) {
                                // A selected stale row is deselected in the adapter and reported
                                // through the adapter's contactSelectionListener before the row is
                                // removed.
                                if (adapter.contactMap.get(staleId).isSelected()) {
                                    adapter.setContactSelected(false, adapter.contactMap.get(Integer.valueOf(staleId)));
                                    adapter.contactSelectionListener.onContactSelectionChanged(false, adapter.contactMap.get(staleId));
                                }
                                adapter.contactMap.remove(Integer.valueOf(staleId));
                            }
                        }
                    }
                    adapter.filteredContacts.clear();
                    adapter.filteredContacts.addAll(adapter.contactMap.values());
                    // Sorted by ContactListModel's natural order; the manual-entry row is inserted
                    // afterwards at index 0 so it stays first.
                    Collections.sort(adapter.filteredContacts);
                    if (adapter.showManualEntry) {
                        ContactListModel manualEntry = new ContactListModel();
                        manualEntry.setContactId("MANUALLY_ENTER");
                        adapter.filteredContacts.add(0, manualEntry);
                    }
                    // Reapplies the stored, unformatted search text to the rebuilt list.
                    adapter.countMatches(searchQuery);
                } else {
                    adapter.filteredContacts.clear();
                    adapter.searchResults.clear();
                }
                adapter.notifyDataSetChanged();
            }
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Assumes the host is an AddOrInvitePeopleActivity; while it is syncing, the sync message
        // replaces the no-friends texts.
        if (((AddOrInvitePeopleActivity) (activity)).isSyncing) {
            subMessageText.setVisibility(View.GONE);
            messageText.setText(R.string.contact_sync_in_progress);
        } else {
            subMessageText.setVisibility(View.VISIBLE);
            messageText.setText(R.string.calteria_friend_screen_message1);
            subMessageText.setText(R.string.calteria_friend_screen_message2);
        }
    }

    public final void queryContacts() {
        if (activity != null) {
            ContentResolver contentResolver = activity.getContentResolver();
            // The subclass's getSelectionClause supplies the filtered clause; the cursor is closed
            // even when populateFromCursor throws.
            Cursor query = contentResolver.query(ContactsDbContract.CONTENT_URI, adapter.projection, getSelectionClause(), null, "USER_NAME COLLATE NOCASE ASC ");
            try {
                populateFromCursor(query);
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        this.activity = (Activity) context;
    }

    /**
     * Return the Selection string parameter for the query
     *
     * @return the Selection string parameter for the query
     */
    public abstract String getSelectionClause();
}
