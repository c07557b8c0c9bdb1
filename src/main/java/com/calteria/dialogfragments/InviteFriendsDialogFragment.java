/*
 * Shows a bottom dialog that confirms which contacts will get an SMS invite. It lists them in a
 * grid of initials and short names under a bolded count line. newInstance stores a context in a
 * static field and puts the contacts in the arguments. onAttach saves the hosting activity, which
 * onCreateDialog needs to measure the screen for the column count. Sending calls the
 * InviteListener before dismissing; cancel and close only dismiss.
 */
package com.calteria.dialogfragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteria.pojo.ContactListModel;
import com.calteria.user.R;
import com.calteria.utils.CollectionUtils;
import com.calteria.utils.CalteriaUtils;

import java.util.ArrayList;

public class InviteFriendsDialogFragment extends BottomDialogFragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // The close icon and the cancel button act the same way; only the send button notifies the
        // listener.
        if (view.getId() == R.id.cancel_invite_dialog || view.getId() == R.id.invite_cross_iv) {
            dismiss();
        } else if (view.getId() == R.id.send_invite_button) {
            if (listener != null) {
                listener.onInviteConfirmed();
            }
            dismiss();
        }
    }

    /**
     * Static and set only by newInstance, so this fragment must be created through newInstance
     * before a dialog is built. All of its instances share it.
     */
    static Context appContext;

    /**
     * Set in onAttach, which runs before onCreateDialog and makes the screen measurement below
     * possible.
     */
    private Activity activity;

    public static InviteFriendsDialogFragment newInstance(Context ctx, ArrayList<ContactListModel> contacts) {
        appContext = ctx;
        Bundle args = new Bundle();
        args.putSerializable("invited_ptcpts", contacts);
        InviteFriendsDialogFragment fragment = new InviteFriendsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public interface InviteListener {
        void onInviteConfirmed();
    }

    RecyclerView recyclerView;
    ContactsAdapter adapter;
    View sendButton;

    View cancelButton;

    ArrayList<ContactListModel> contacts;

    /**
     * Public and set by the caller. It is checked for null, so sending still dismisses when no
     * listener is set.
     */
    public InviteListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (getArguments() != null) {
            // The contacts list is then used without a null check, so the caller must pass a list
            // under "invited_ptcpts".
            contacts = (ArrayList<ContactListModel>) getArguments().getSerializable("invited_ptcpts");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_NoTitle);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.invited_frens_dialog_layout, null);
        TextView noOfInvitedText = v.findViewById(R.id.no_of_frens_invited);
        // Adds "s " only for more than one contact. For example, 3 contacts gives "3 " + friends
        // string + "s ", and 1 contact gives "1 " + friends string + " ".
        String requiredString = contacts.size() + " " + appContext.getResources().getString(R.string.friends) + (contacts.size() > 1 ? "s " : " ");
        String preformatted = requiredString + String.format(appContext.getResources().getString(R.string._8_friends_will_be_sent_an_invite_link_to_calteria_via_sms));
        SpannableStringBuilder styledBuilder = new SpannableStringBuilder(preformatted);
        int foregroundColor = appContext.getResources().getColor(R.color.black);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(foregroundColor);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The black color and bold style cover only the count prefix (requiredString), not the
        // invite message after it.
        styledBuilder.setSpan(foregroundColorSpan, 0, requiredString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        styledBuilder.setSpan(boldSpan, 0, requiredString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        noOfInvitedText.setText(styledBuilder);
        v.findViewById(R.id.invite_cross_iv).setOnClickListener(this);
        cancelButton = v.findViewById(R.id.cancel_invite_dialog);
        sendButton = v.findViewById(R.id.send_invite_button);
        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        recyclerView = v.findViewById(R.id.invited_frens_recycler_view);
        Context context = appContext;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Counts how many item widths fit across the screen with integer division. For example,
        // 1080 px / 200 px gives 5 columns.
        int maxSpans = displayMetrics.widthPixels / activity.getResources().getDimensionPixelSize(R.dimen.invited_fren_width);
        // GridLayoutManager needs a span count of at least 1. An empty list or an item wider than
        // the screen is still given 1 here.
        int noOfSpans = Math.max(1, (contacts != null && contacts.size() <= maxSpans) ? contacts.size() : maxSpans);
        // With 3 contacts and 5 possible columns, the grid gets 3 columns so they fill one row; 8
        // contacts are capped at 5 columns, giving two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, noOfSpans);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ContactsAdapter();
        recyclerView.setAdapter(adapter);
        builder.setView(v);
        return builder.create();
    }

    /**
     * Inner class, so it reads the fragment's contacts list directly and doesn't keep its own
     * copy.
     */
    final class ContactsAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ContactViewHolder(LayoutInflater.from(appContext).inflate(R.layout.invited_frens_adapter_item_layout, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            // Reset first, because recycled holders may still show another contact's avatar.
            contactViewHolder.reset();
            ContactListModel contactListModel = contacts.get(position);
            // This list is read-only, so the remove control is always hidden.
            contactViewHolder.removeButton.setVisibility(View.GONE);
            String initials = CalteriaUtils.getInitials(contactListModel.getName());
            contactViewHolder.initialsText.setVisibility(View.VISIBLE);
            contactViewHolder.initialsText.setText(initials);

            String lastName = CalteriaUtils.getLastName(contacts.get(position).getName());
            // Shows the abbreviated last name when one exists, and otherwise the whole name
            // abbreviated, so every item shows a label.
            if (!TextUtils.isEmpty(lastName)) {
                contactViewHolder.nameText.setText(CollectionUtils.abbreviate(lastName));
            } else {
                contactViewHolder.nameText.setText(CollectionUtils.abbreviate(contacts.get(position).getName()));
            }
        }

        @Override
        public final int getItemCount() {
            // Returns 0 when no contacts were given, so the grid shows nothing.
            return (contacts != null) ? contacts.size() : 0;
        }

        public final class ContactViewHolder extends RecyclerView.ViewHolder {


            TextView initialsText;
            TextView nameText;
            View removeButton;
            ImageView avatar;

            public ContactViewHolder(View itemView) {
                super(itemView);

                avatar = itemView.findViewById(R.id.selected_contact_image);
                initialsText = itemView.findViewById(R.id.name_inital);
                nameText = itemView.findViewById(R.id.added_person_name);
                removeButton = itemView.findViewById(R.id.remove_added_person);
                reset();
            }

            /**
             * Clears the avatar and hides the initials; onBindViewHolder shows the initials again
             * after calling this.
             */
            public final void reset() {
                avatar.setImageBitmap(null);
                initialsText.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }
}
