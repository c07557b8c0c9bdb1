/*
 * Feeds a RecyclerView one row per NotOnCalteriaContact, and each row shows only the contact's
 * name. Callers hand over the list through updateData, which stores it and redraws every row.
 * onCreateViewHolder inflates the row layout with one inflater shared across rows, and
 * onBindViewHolder passes the contact at the row's position to the holder's bind.
 */
package in.calteria.dunzocashpage.contacts;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.user.R;

import java.util.List;

public final class NotOnCalteriaContactsAdapter extends RecyclerView.Adapter<NotOnCalteriaContactsAdapter.NotOnCalteriaContactsViewHolder>
{
    /**
     * Holds the caller's list itself, not a copy, and stays null until updateData runs, so
     * updateData must be called before the RecyclerView asks for getItemCount.
     */
    private List<NotOnCalteriaContact> contacts;
    // Created lazily from the first parent passed to onCreateViewHolder.
    LayoutInflater layoutInflater;

    @Override
    public final NotOnCalteriaContactsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        if (this.layoutInflater == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "LayoutInflater.from(parent.context)");
            this.layoutInflater = layoutInflater;
        }
        
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's params are resolved against it.
        final View rootView = this.layoutInflater.inflate(R.layout.not_on_calteria_contact_item_layout, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(rootView, "rootView");
        return new NotOnCalteriaContactsViewHolder(rootView);
    }
    
    @Override
    public final int getItemCount() {
        return this.contacts.size();
    }
    
    @Override
    public final void onBindViewHolder(final NotOnCalteriaContactsViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(this.contacts.get(position));
    }
    
    public final void updateData(final List<NotOnCalteriaContact> contacts) {
        Intrinsics.checkParameterIsNotNull(contacts, "contacts");
        this.contacts = contacts;
        // Signals that every row may have changed, so all visible rows are rebound without any
        // item-level diffing.
        this.notifyDataSetChanged();
    }
    
    public static final class NotOnCalteriaContactsViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder
    {
        public NotOnCalteriaContactsViewHolder(final View itemView) {
            super(itemView);
        }
        
        public final void bind(final NotOnCalteriaContact contact) {
            Intrinsics.checkParameterIsNotNull(contact, "contact");
            final View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            // The lookup runs on every bind, because the holder keeps no reference to the TextView
            // between binds.
            final TextView textView = (TextView)itemView.findViewById(R.id.contactName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.contactName");
            textView.setText(contact.getName());
        }
    }
}
