package com.calteria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.pojo.ContactListModel;
import com.calteria.user.R;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * The contacts picked so far, one chip each (initials and name) in the row at the bottom of the
 * contact picker.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ChipHolder> {
    public final ArrayList<ContactListModel> selectedContacts = new ArrayList<>();
    private final LayoutInflater inflater;

    public ContactAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Adds a contact once, or takes it out.
     */
    public void updateSelection(boolean selected, ContactListModel contact) {
        if (!selected) {
            selectedContacts.remove(contact);
        } else if (!selectedContacts.contains(contact)) {
            selectedContacts.add(contact);
        }
        notifyDataSetChanged();
    }

    @Override
    public ChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChipHolder(inflater.inflate(R.layout.invited_frens_adapter_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ChipHolder holder, int position) {
        String name = selectedContacts.get(position).getName();
        holder.initials.setVisibility(View.VISIBLE);
        holder.initials.setText(CalteriaUtils.getInitials(name));
        holder.name.setText(CollectionUtils.abbreviate(name));
    }

    @Override
    public int getItemCount() {
        return selectedContacts.size();
    }

    static final class ChipHolder extends RecyclerView.ViewHolder {
        final TextView initials;
        final TextView name;

        ChipHolder(View itemView) {
            super(itemView);
            initials = itemView.findViewById(R.id.name_inital);
            name = itemView.findViewById(R.id.added_person_name);
            itemView.findViewById(R.id.remove_added_person).setVisibility(View.GONE);
        }
    }
}
