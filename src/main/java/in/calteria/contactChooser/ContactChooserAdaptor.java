/*
 * Binds a list of ContactInfo entries to rows that show the contact type and number with a
 * radio-style indicator, and allows one selection at a time. Each bind sets the text, picks the
 * checked or unchecked drawable from the item's selected flag, and installs a click listener. A
 * click moves the selection through setSelected, redraws the old and new rows, then reports the
 * index to Callbacks. The selected index is kept both in selectedItem and in each item's own flag,
 * and the two must stay in step.
 */
package in.calteria.contactChooser;

import com.calteria.user.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ContactChooserAdaptor extends RecyclerView.Adapter<ContactChooserAdaptor.GenericVH> {
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * The only view type. getItemViewType always returns it, so the cast to ContactItem in
     * onBindViewHolder holds.
     */
    private int CONTACT_SELECTION = 0;
    /**
     * Index of the selected row, or -1 before any click.
     */
    private  int selectedItem=-1;
    private List<ContactInfo> dataItems;
    private Callbacks callbacks;

    public ContactChooserAdaptor(final Context context, final List<ContactInfo> dataItems, final Callbacks callbacks) {
        this.dataItems = dataItems;
        if (context != null) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }
        this.callbacks = callbacks;
    }


    /**
     * Reads the item's own flag rather than selectedItem, so a flag already set in the list shows
     * as checked.
     */
    private void reduceToRadioButton(@NonNull final ContactItem viewHolder, final int position){
       if(dataItems.get(position).getSelected())
           viewHolder.radioButton.setBackground(context.getResources().getDrawable(R.drawable.contact_radio_checked));
       else
           viewHolder.radioButton.setBackground(context.getResources().getDrawable(R.drawable.contact_radio_unchecked));

    }

    /**
     * Example: with row 2 selected, clicking row 5 clears and redraws row 2, then marks and
     * redraws row 5. Clicking the row that is already selected clears it and then sets it again.
     */
    private void  setSelected(final int position){

        if(selectedItem!=-1) {

            dataItems.get(selectedItem).setSelected(false);
            notifyItemChanged(selectedItem);
        }
        selectedItem=position;
        dataItems.get(position).setSelected(true);
        notifyItemChanged(selectedItem);

    }
    @Override
    public int getItemCount() {
        if (dataItems != null) {
            return dataItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final GenericVH holder, final int position) {
        if (holder.getItemViewType() == CONTACT_SELECTION) {
            ContactItem item = (ContactItem) holder;
            String text = dataItems.get(position).getContactType() + " - " + dataItems.get(position).getNumber();
            item.categoryName.setText(text);
            reduceToRadioButton(item,position);
            item.root.setOnClickListener(view -> {
                setSelected(position);
                if (callbacks != null) {
                    callbacks.onItemClicked(selectedItem);
                }
            });
        }
    }

    @NonNull
    @Override
    public GenericVH onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view =inflater.inflate(R.layout.contact_chooser_item, parent, false);
            return new ContactItem(view, CONTACT_SELECTION);
        }




    @Override
    public int getItemViewType(final int position) {
        return CONTACT_SELECTION;
    }


    /**
     * Reads the index stored by the last click; before any click that index is -1.
     */
    public ContactInfo getSelecteditem(){
        return dataItems.get(selectedItem);
    }


    public class GenericVH extends RecyclerView.ViewHolder {
        private GenericVH(final View itemView, final int viewType) {
            super(itemView);
        }


    }

    public class ContactItem extends GenericVH {

        TextView categoryName;
        ImageView radioButton;
        View root;

        private ContactItem(final View itemView, final int viewType) {
            super(itemView, viewType);
            categoryName = itemView.findViewById(R.id.txt_value);
            radioButton = itemView.findViewById(R.id.selected);
            root = itemView.findViewById(R.id.root);



        }


    }

    public interface Callbacks {
        void onItemClicked(int position);
    }


}
