/*
 * Lists saved addresses, showing each one's tag and full address line, and marks one as selected
 * with a radio drawable. Selection is kept in two shared fields. selectedAddressId decides during
 * binding which row is drawn as selected, and selectedPosition records where that row was last
 * bound. A row click updates both fields, rebinds the previously selected row through
 * notifyItemChanged so it redraws as unselected, marks the clicked row directly, and reports the
 * address to Callbacks.
 */
package in.calteria.others.confirmorder.adaptors;

import com.calteria.user.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.pojo.Addresses;

import java.util.List;

public class SavedAddressAdapter extends RecyclerView.Adapter {
    private final int SAVED_LOCATION_VIEW_TYPE = 0;
    private List<Addresses> items;
    private Callbacks callbacks;

    private LayoutInflater inflater = null;
    /**
     * selectedAddressId may be null, in which case no row binds as selected. selectedPosition
     * starts at -1 and is set only when a bound row's id matches.
     */
    private String selectedAddressId = null;
    private int selectedPosition = -1;

    public SavedAddressAdapter(@Nullable final Context context, @Nullable List<Addresses> items, Callbacks callbacks, @Nullable String selectedAddressId) {
        this.items = items;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
        this.callbacks = callbacks;
        this.selectedAddressId = selectedAddressId;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((GenericVH) holder, position);
    }

    public void onBindViewHolder(@NonNull GenericVH holder, int position) {
        // Unlike the other adapters, GenericVH here stores its view type in a field, and binding
        // compares against that field.
        if (holder.viewType == SAVED_LOCATION_VIEW_TYPE) {
            SavedItemVH savedItemVH = (SavedItemVH) holder;
            if (savedItemVH.locationTagSavedLocation != null) {
                String tag = items.get(position).getTag();
                savedItemVH.locationTagSavedLocation.setText(tag);
            }
            if (savedItemVH.locationAddressLineSavedLocation != null) {
                String addressLine1 = items.get(position).getFullAddressLineWithoutInstructions();
                savedItemVH.locationAddressLineSavedLocation.setText(addressLine1);
            }
            // An id match both draws the selected drawable and records the position, so
            // selectedPosition reflects the last matching row bound.
            if (selectedAddressId != null && selectedAddressId.equals(items.get(position).getId())) {
                selectedPosition = position;
                if (savedItemVH.radioBtn != null)
                    savedItemVH.radioBtn.setBackgroundResource(R.drawable.radio_button_selected);
            } else {
                if (savedItemVH.radioBtn != null)
                    savedItemVH.radioBtn.setBackgroundResource(R.drawable.radio_button_unselected);
            }
            if (savedItemVH.rootSavedAddress != null) {
                savedItemVH.rootSavedAddress.setOnClickListener(view -> {
                    // The position is captured at bind time. For example, if row 2 is selected and
                    // row 5 is tapped, previous becomes 2, selectedPosition becomes 5, and the id
                    // becomes row 5's id. notifyItemChanged(2) rebinds row 2, whose id no longer
                    // matches, so it shows unselected. Row 5's drawable is set here directly
                    // without a rebind.
                    int previousSelectedPosition = selectedPosition;
                    selectedPosition = position;
                    selectedAddressId = items.get(position).getId();
                    notifyItemChanged(previousSelectedPosition);
                    if (savedItemVH.radioBtn != null) {
                        savedItemVH.radioBtn.setBackgroundResource(R.drawable.radio_button_selected);
                    }
                    if (callbacks != null) {
                        callbacks.onAddressSelected(items.get(position));
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public GenericVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater exists only if a non-null context was passed to the constructor.
        View view = inflater.inflate(R.layout.saved_items, parent, false);
        return new SavedItemVH(view, SAVED_LOCATION_VIEW_TYPE);

    }

    @Override
    public int getItemViewType(int position) {
        return SAVED_LOCATION_VIEW_TYPE;
    }

    public class GenericVH extends RecyclerView.ViewHolder {
        int viewType;

        public GenericVH(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }
    }

    /**
     * Holds the radio image, tag, address line and clickable root of saved_items, looked up once
     * per holder. Each may be null if the layout lacks the id, which binding checks.
     */
    public class SavedItemVH extends GenericVH {
        ImageView radioBtn;
        TextView locationTagSavedLocation;
        TextView locationAddressLineSavedLocation;
        RelativeLayout rootSavedAddress;

        public SavedItemVH(View itemView, int viewType) {
            super(itemView, viewType);
            radioBtn = itemView.findViewById(R.id.image_selected_address);
            locationTagSavedLocation = itemView.findViewById(R.id.saved_address_tag_tv);
            locationAddressLineSavedLocation = itemView.findViewById(R.id.saved_address_address_tv);
            rootSavedAddress = itemView.findViewById(R.id.rlAddressInfo);
        }
    }

    /**
     * Receives the Addresses item of the row the user tapped.
     */
    public interface Callbacks {
        void onAddressSelected(Addresses addresses);
    }
}
