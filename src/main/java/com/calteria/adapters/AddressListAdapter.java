/*
 * Shows saved addresses from a database cursor in a RecyclerView, followed by one blank spacer row
 * after the last address. Row positions map directly to cursor positions, and the single cursor is
 * moved before every read, so binding and clicking each reposition it themselves. Binding builds
 * the address block, landmark line and contact line from cursor columns, then colors the tag label
 * and icon by tag name. A tap on the row or on the edit button rebuilds an Addresses object from
 * that cursor row, logs it as JSON to analytics and hands it to the edit listener. swapCursor
 * replaces the data and redraws every row.
 */
package com.calteria.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.R;
import com.calteria.pojo.Addresses;
import com.calteria.utils.Analytics;
import com.calteria.utils.IconResolver;
import com.calteria.utils.SavedAddressUtils;
import com.google.gson.Gson;

import in.calteria.others.AddressFloorNumberHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListAdapter extends RecyclerView.Adapter {

    /**
     * Sent as the page name with the edit-click analytics event; it is public, so callers may set
     * it after construction.
     */
    public String pageName = "profile_page_load";
    /**
     * May be null, in which case getItemCount reports zero rows and not even the footer is shown.
     */
    public Cursor cursor;
    public Context context;
    public OnAddressEditListener listener;

    public interface OnAddressEditListener {
        void onAddressEdit(Addresses addresses);
    }


    public AddressListAdapter(Context context, Cursor cursor, OnAddressEditListener listener) {
        this.cursor = cursor;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each holder keeps the view type it was created for, so bindAddress can tell rows apart
     * without asking the adapter: 1 is an address row, 2 the footer spacer.
     */
    public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public int viewType;

        public BaseViewHolder2(View v, int viewType) {
            super(v);
            this.viewType = viewType;
        }
    }

    /**
     * Wraps the plain empty view built in onCreateViewHolder; it is never bound to data.
     */
    public class FooterViewHolder extends BaseViewHolder2 {

        public FooterViewHolder(View v, int viewType) {
            super(v, viewType);
        }
    }

    public class AddressViewHolder extends BaseViewHolder2 implements View.OnClickListener {
        /**
         * Set on every bind and read on click to move the cursor back to this row, since the
         * cursor may have been moved by later binds.
         */
        public int position;
        public final TextView tagText;
        public final TextView addressText;
        public final View editButton;
        public final TextView landmarkText;
        public final TextView contactText;
        public final GradientDrawable tagBackground;
        public final ImageView iconView;

        public AddressViewHolder(View v, int viewType) {
            super(v, viewType);
            // Forces all four paddings of the row to the margin_16 dimension, replacing whatever
            // the layout declared.
            int paddingCustom = (int) context.getResources()
                    .getDimension(R.dimen.margin_16);
            v.setPadding(paddingCustom,
                    paddingCustom,
                    paddingCustom,
                    paddingCustom);
            addressText = (TextView) v.findViewById(R.id.address_text);
            // Adds margin_60 to the address text's existing right padding, reserving space at the
            // end of each line.
            addressText.setPadding(addressText.getPaddingLeft(),
                    addressText.getPaddingTop(),
                    addressText.getPaddingRight() + (int) context.getResources()
                            .getDimension(R.dimen.margin_60),
                    addressText.getPaddingBottom());
            tagText = (TextView) v.findViewById(R.id.tag_text);
            iconView = (ImageView) v.findViewById(R.id.icon_view);
            // The cast requires the icon_background view's background to be a GradientDrawable;
            // bindAddress later tints it with the tag color.
            tagBackground = (GradientDrawable) v
                    .findViewById(R.id.icon_background)
                    .getBackground();
            contactText = (TextView) v.findViewById(R.id.contact_text);
            landmarkText = (TextView) v.findViewById(R.id.landmark_text);
            v.findViewById(R.id.click_container)
                    .setOnClickListener(this);
            // The phone number view is always hidden in this list; the number appears in the
            // contact line instead.
            v.findViewById(R.id.phone_number)
                    .setVisibility(View.GONE);
            editButton = v.findViewById(R.id.edit_button);
            editButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.click_container
                    || v.getId() == R.id.edit_button) {
                // The cursor is shared with binding and is usually left on the last bound row, so
                // it must be moved here before anything reads from it.
                cursor.moveToPosition(position);
                int ta = cursor.getColumnIndex("tag_name");
                TextUtils.isEmpty(ta >= 0 ? cursor.getString(ta) : "");
                Addresses addresses = SavedAddressUtils.addressFromCursor(cursor);

                // The position goes out as a string, the address as its Gson JSON, and the last
                // argument is null.
                Analytics.logProfileLocationEditLocationClicked(
                        String.valueOf(position),
                        new Gson().toJson(addresses),
                        pageName,
                        null
                );

                notifyAddressEdit(addresses);
            }
        }
    }

    /**
     * With no contact name, the phone number is formatted into the address_contact_details string;
     * otherwise the text is "name: number", so " Reception " and "12345 " give "Reception: 12345".
     * phone_number must not be null, since it is trimmed in both branches.
     */
    public final void bindContactInfo(AddressViewHolder holder, String phone_number, String contact_name) {
        if (contact_name == null || contact_name.isEmpty()) {
            holder.contactText
                    .setText(String.format(context.getString(R.string.address_contact_details), phone_number.trim()));
        } else {
            holder.contactText
                    .setText(contact_name.trim() + ": " + phone_number.trim());
        }
    }

    public void bindAddress(BaseViewHolder2 holder, int position) {
        // Footer rows (type 2) pass through without any binding.
        if (holder.viewType == 1) {
            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
            addressViewHolder.position = position;
            this.cursor.moveToPosition(position);


            // Every column read below must exist in the cursor, because getColumnIndex gives -1
            // for an absent column and that index is passed straight to getString.
            String tagName = cursor.getString(cursor.getColumnIndex("tag_name"));

            // A null or empty tag shows as OTHER. The upper-cased value is also the key for the
            // color and icon at the end, so "home" and "HOME" look the same.
            if (TextUtils.isEmpty(tagName))
                tagName = "OTHER";
            else
                tagName = tagName.toUpperCase();
            addressViewHolder.tagText
                    .setText(tagName);

            String apartmentDetails =
                    cursor.getString(cursor.getColumnIndex("apartment_address"));
            String buildingName = cursor.getString(cursor.getColumnIndex("column_building_name"));
            String landmark = cursor.getString(cursor.getColumnIndex("landmark"));
            cursor.getString(cursor.getColumnIndex("street_address"));
            String address_line = cursor.getString(cursor.getColumnIndex("address_line"));
            String prefilledAddress = cursor.getString(cursor.getColumnIndex("column_user_edited_address"));
            String floorNumber = cursor.getString(cursor.getColumnIndex("floor_number"));
            String contactDetails = cursor.getString(cursor.getColumnIndex("contact_attached"));


            // The first line collects apartment, floor text and building, each followed by ", ",
            // for example "Flat 4, Rose Court, ". A newline is added only when that line is
            // non-empty. The second line is the user-edited address when it is non-empty,
            // otherwise address_line.
            String addressText = "";

            if (!TextUtils.isEmpty(apartmentDetails) && !TextUtils.isEmpty(apartmentDetails.trim())) {
                addressText += (apartmentDetails + ", ");
            }

           // Floor text comes from the helper, and an empty result adds nothing.
           String floorNumberText = AddressFloorNumberHelper.INSTANCE.getFloorNumber(floorNumber);
            if (!TextUtils.isEmpty(floorNumberText)) {
                addressText += (floorNumberText + ", ");
            }

            if (!TextUtils.isEmpty(buildingName) && !TextUtils.isEmpty(buildingName.trim())) {
                addressText += (buildingName + ", ");
            }

            if (!TextUtils.isEmpty(addressText)) {
                addressText += "\n";
            }
            if (!TextUtils.isEmpty(prefilledAddress)) {
                addressText += prefilledAddress;
            } else {
                addressText += address_line;
            }

            addressViewHolder.addressText
                    .setText(addressText);


            // The landmark is hidden when it is null, blank, or just "-". Otherwise it shows the
            // landmark string resource, ": ", and the trimmed text.
            if (TextUtils.isEmpty(landmark) || TextUtils.isEmpty(landmark.trim()) || landmark.trim().equals("-")) {
                // Visibility is set in both branches because holders are recycled, and a hidden or
                // shown state would otherwise carry over from another row.
                addressViewHolder.landmarkText.setVisibility(View.GONE);
            } else {
                addressViewHolder.landmarkText
                        .setText(context.getString(R.string.landmark) +
                                ": " + landmark.trim());
                addressViewHolder.landmarkText.setVisibility(View.VISIBLE);
            }

            // Malformed contact JSON, no contact saved, or a missing "phoneNo" or "name" key hides
            // the contact line. So does a blank phone number.
            try {
                JSONObject addressContact = new JSONObject(contactDetails == null ? "{}" : contactDetails);
                String phoneNumber = addressContact.getString("phoneNo");
                String contactName = addressContact.getString("name");
                if (phoneNumber.trim().isEmpty()) {
                    // A blank number hides the line even when a name is present; the visible
                    // branch resets visibility for recycled holders.
                    addressViewHolder.contactText.setVisibility(View.GONE);
                } else {
                    addressViewHolder.contactText.setVisibility(View.VISIBLE);
                    bindContactInfo(addressViewHolder, phoneNumber, contactName);
                }
            } catch (JSONException e) {
                addressViewHolder.contactText.setVisibility(View.GONE);
            }
            // A single tag color is applied to both the label text and the icon background, and
            // the marker drawable is looked up by the same tag.
            int color = IconResolver.getInstance()
                    .getColor(tagName);

            addressViewHolder.tagText
                    .setTextColor(color);
            addressViewHolder.tagBackground
                    .setColor(color);
            addressViewHolder.iconView
                    .setImageResource(IconResolver.getInstance()
                            .getMarkerDrawable(tagName));

        }
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates item_address. Type 2 builds a bare view 1 pixel wide and
        // pre_load_item_height tall, which serves as bottom spacing.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_address, parent, false);
            return new AddressViewHolder(v, viewType);
        } else if (viewType == 2) {
            View v = new View(context);
            v.setLayoutParams(new ViewGroup.LayoutParams(1,
                    (int) context.getResources()
                            .getDimension(R.dimen.pre_load_item_height)));
            return new FooterViewHolder(v, viewType);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddress((BaseViewHolder2) holder, position);
    }

    // One extra row for the footer spacer
    @Override
    public int getItemCount() {
        return cursor != null ? cursor.getCount() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position, equal to the cursor's count, is the footer. For example, 3 addresses
        // give an item count of 4, and position 3 is type 2.
        if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    /**
     * Forwards to the listener given at construction, which must be non-null for taps to work.
     */
    public final void notifyAddressEdit(Addresses addresses) {
        listener.onAddressEdit(addresses);
    }


    /**
     * The old cursor is not closed here, so closing it stays with the caller. Passing null empties
     * the list.
     */
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }
}
