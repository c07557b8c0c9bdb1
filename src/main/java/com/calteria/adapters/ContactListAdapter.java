package com.calteria.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.fragments.ContactSelectorBaseFragment;
import com.calteria.pojo.ContactListModel;
import com.calteria.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One tab's contacts of the contact picker, read from the app's contacts table (projection); a tap
 * picks or drops a contact, or, on the manual entry row, asks the screen for its manual sheet.
 * While a search matches, only its matches are listed.
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactHolder> {

    public interface ContactSelectionListener {
        void onContactSelectionChanged(boolean isSelected, ContactListModel contact);
    }

    /**
     * The screen that hosts the picker: it shows the sheet where a number is typed in.
     */
    public interface SelectionListener {
        void showManualAddSheet();
    }

    public final String[] projection = {"_id", "CONTACT_ID", "CALTERIA_NUMBER", "CONTACT_NUMBER",
            "CALTERIA_USER_ID", "PHOTO_ID", "USER_NAME", "IS_VALID_NUMBER"};
    public final HashMap<Integer, ContactListModel> contactMap = new HashMap<>();
    public final ArrayList<ContactListModel> filteredContacts = new ArrayList<>();
    public final ArrayList<ContactListModel> searchResults = new ArrayList<>();
    public final Set<Integer> selectedIds = new HashSet<>();
    public final Set<Integer> preselectedIds = new HashSet<>();
    public final boolean isCalteriaFriendsList;
    public final boolean showManualEntry;
    public final ContactSelectionListener contactSelectionListener;
    private final Context context;
    private String query = "";

    public ContactListAdapter(Context context, boolean isCalteriaFriendsList, ContactSelectionListener contactSelectionListener,
                              ContactSelectorBaseFragment fragment, boolean multiSelect, int bgColor, boolean manualEntryEnabled) {
        this.context = context;
        this.isCalteriaFriendsList = isCalteriaFriendsList;
        this.contactSelectionListener = contactSelectionListener;
        this.showManualEntry = manualEntryEnabled;
    }

    /**
     * The contacts picked before the screen opened: they show picked once read.
     */
    public void setContacts(List<ContactListModel> contacts) {
        preselectedIds.clear();
        if (contacts != null) {
            for (ContactListModel contact : contacts) {
                preselectedIds.add(contact.getContactCtableColumnId());
            }
        }
    }

    public void setContactSelected(boolean selected, ContactListModel contact) {
        contact.setSelected(selected);
        if (selected) {
            selectedIds.add(contact.getContactCtableColumnId());
        } else {
            selectedIds.remove(contact.getContactCtableColumnId());
            preselectedIds.remove(contact.getContactCtableColumnId());
        }
    }

    /**
     * Lists the contacts whose name or number holds the query (all of them for an empty one) and
     * says how many do.
     */
    public int countMatches(String query) {
        this.query = query == null ? "" : query.toLowerCase();
        searchResults.clear();
        for (ContactListModel contact : filteredContacts) {
            if (matches(contact)) {
                searchResults.add(contact);
            }
        }
        notifyDataSetChanged();
        return searchResults.size();
    }

    private boolean matches(ContactListModel contact) {
        return TextUtils.isEmpty(query) || (contact.getName() != null && contact.getName().toLowerCase().contains(query))
                || (contact.getContactNo() != null && contact.getContactNo().contains(query));
    }

    /**
     * Drops the rows' pressed marks; what is picked stays.
     */
    public void clearSelection() {
        for (ContactListModel contact : contactMap.values()) {
            contact.setItemSelected(false);
        }
        notifyDataSetChanged();
    }

    private List<ContactListModel> shown() {
        return TextUtils.isEmpty(query) ? filteredContacts : searchResults;
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(context).inflate(R.layout.contact_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        ContactListModel contact = shown().get(position);
        boolean manualEntry = "MANUALLY_ENTER".equals(contact.getContactId());
        holder.name.setText(manualEntry ? "Enter a number" : contact.getName());
        holder.number.setText(manualEntry ? null : contact.getContactNo());
        holder.checkBox.setVisibility(manualEntry ? View.GONE : View.VISIBLE);
        holder.checkBox.setChecked(contact.isSelected());
        holder.itemView.setOnClickListener(v -> {
            if (manualEntry) {
                ((SelectionListener) context).showManualAddSheet();
                return;
            }
            boolean selected = !contact.isSelected();
            contact.setItemSelected(selected);
            setContactSelected(selected, contact);
            contactSelectionListener.onContactSelectionChanged(selected, contact);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    static final class ContactHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;
        final CheckBox checkBox;

        ContactHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.contact_name);
            number = itemView.findViewById(R.id.contact_number);
            checkBox = itemView.findViewById(R.id.contact_check);
        }
    }
}
