/*
 * Shows the tab of contacts not yet on Calteria. It is set up like the Calteria friends tab, but
 * with the INACTIVE clause and its own texts. onCreateView fills the list once with a direct query
 * and then starts loader 1, whose results always go to populateFromCursor with no initialLoad
 * check. Toggles of non-Calteria contacts adjust invitedCount before reaching the base class, and
 * applySearchQuery drives the empty state while searching.
 */
package com.calteria.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteria.adapters.ContactListAdapter;
import com.calteria.database.contract.ContactsDbContract;
import com.calteria.pojo.ContactListModel;
import com.calteria.user.R;
import com.calteria.utils.CountFormatter;
import com.calteria.utils.CalteriaUtils;

/**
 * Tab listing contacts whose ACTIVE_STATUS is INACTIVE and IS_VALID_NUMBER is not 2, narrowed by
 * the shared filter. Selected non-Calteria contacts are counted in invitedCount.
 */
public class InvitePeopleFragment extends ContactSelectorBaseFragment implements LoaderManager.LoaderCallbacks {

    /**
     * When true, applySearchQuery reruns for an unchanged query.
     */
    public boolean forceRefresh = false;
    boolean initialLoad = true;
    private int bgColor;
    private TextView inviteButton;

    public InvitePeopleFragment() {
    }

    /**
     * Stores the color under BG_COLOR, which onCreateView reads back with 0 as the default.
     */
    public static InvitePeopleFragment newInstance(int bgColor) {
        InvitePeopleFragment fragment = new InvitePeopleFragment();
        Bundle args = new Bundle();
        args.putInt("BG_COLOR", bgColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_people, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.user_list);
        emptyView = view.findViewById(R.id.no_frens_root_layout);
        messageText = (TextView) emptyView.findViewById(R.id.no_friends_text);
        subMessageText = (TextView) emptyView.findViewById(R.id.no_friends_text2);
        inviteButton = (TextView) emptyView.findViewById(R.id.no_friends_then_invite_friends);
        ImageView noFrensImageView = (ImageView) emptyView.findViewById(R.id.icon_image);
        noFrensImageView.setImageResource(R.drawable.ic_nofriends);
        // Requires arguments to be set, as newInstance does.
        bgColor = getArguments().getInt("BG_COLOR", 0);
        messageText.setText(R.string.non_calteria_friend_screen_message1);
        subMessageText.setText(R.string.non_calteria_friend_screen_message2);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);


        recyclerView.setLayoutManager(linearLayoutManager);
        ContactListAdapter.ContactSelectionListener contactSelectionListener = new ContactListAdapter.ContactSelectionListener() {
            @Override
            public void onContactSelectionChanged(boolean isSelected, ContactListModel contact) {
                // Only non-Calteria contacts change invitedCount: one up per selection, one down per
                // deselection.
                if (!contact.isCalteriaUser()) {
                    invitedCount += (isSelected ? 1 : -1);
                }
                InvitePeopleFragment.this.onContactSelectionChanged(isSelected, contact);
            }
        };
        // The false second argument is where this adapter differs from the Calteria tab's, which
        // passes true.
        adapter = new ContactListAdapter(getActivity(), false, contactSelectionListener, this, multiSelect, bgColor, manualEntryEnabled);
        CountFormatter.applyBackground(recyclerView, bgColor);
        // The adapter starts from initialContacts before populateFromCursor merges database rows
        // in.
        adapter.setContacts(initialContacts);

        recyclerView.setAdapter(adapter);
        initialLoad = false;
        ContentResolver contentResolver = getActivity().getContentResolver();
        // Must stay identical to the clause in onCreateLoader and getSelectionClause so that
        // direct queries and loader results show the same rows.
        String SELECTION = "(ACTIVE_STATUS LIKE 'INACTIVE' AND IS_VALID_NUMBER NOT LIKE 2) ";
        Cursor unInvitedContactsCursor = contentResolver.query(ContactsDbContract.CONTENT_URI,
                adapter.projection,
                combineWithFilter(SELECTION),
                null,
                "USER_NAME COLLATE NOCASE ASC ");


        // Closing in finally releases the cursor even if populating throws.
        try {
            populateFromCursor(unInvitedContactsCursor);
        } finally {
            if (unInvitedContactsCursor != null) {
                unInvitedContactsCursor.close();
            }
        }
        // Loader id 1 keeps this loader apart from CalteriaFriendsFragment's id 2 in the activity's
        // shared LoaderManager.
        getActivity().getSupportLoaderManager().initLoader(1, null, this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has already called initLoader; LoaderManager.initLoader reuses
        // an existing loader with the same id rather than starting a second one.
        getActivity().getSupportLoaderManager().initLoader(1, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Query URI
        Uri uri = ContactsDbContract.CONTENT_URI;

        // Projection clause
        String[] projection = adapter.projection;

        // Rows are ordered by USER_NAME without regard to case, the same order as the direct
        // query.
        return new CursorLoader(getActivity(),
                uri,
                projection,
                combineWithFilter("(ACTIVE_STATUS LIKE 'INACTIVE' AND IS_VALID_NUMBER NOT LIKE 2) "),
                null,
                "USER_NAME COLLATE NOCASE ASC ");
    }

    @Override
    public final String getSelectionClause() {
        // Used by the base class's queryContacts for on-demand reloads.
        return combineWithFilter("(ACTIVE_STATUS LIKE 'INACTIVE' AND IS_VALID_NUMBER NOT LIKE 2) ");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Every delivered cursor is merged; the loader manages this cursor, so it is not closed
        // here.
        populateFromCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public final void applySearchQuery(String query) {
        // Example: a repeat call with the stored text returns at once unless forceRefresh is true.
        if (query.equals(searchQuery) && forceRefresh == false) {
            return;
        }
        // Matching uses the formatted text, while the raw query is stored for the next comparison.
        String queryText = CalteriaUtils.formatQuery(query);
        searchQuery = query;
        updateSearchEmptyState(queryText);
    }

    /**
     * Only the bottom padding changes, switching between the seventy_dp and sixteen dimensions;
     * nothing happens before the list view exists.
     */
    public final void updateListPadding(boolean paidTaskSelected) {
        if (paidTaskSelected) {
            if (recyclerView != null) {
                recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(),
                        getContext().getResources().getDimensionPixelOffset(R.dimen.seventy_dp));
            }
        } else {
            if (recyclerView != null) {
                recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(),
                        getContext().getResources().getDimensionPixelOffset(R.dimen.sixteen));
            }
        }
    }

    public final void clearSelection() {
        // invitedCount is not reset here; it changes only through the selection listener.
        adapter.clearSelection();
    }

}
