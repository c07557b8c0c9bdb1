/*
 * Shows a bottom dialog of low-rating reasons that the caller passes as a JSON array under
 * "LOW_REASONS", with an optional "HEADER_TITLE". ReasonsAdapter lists the reasons, and each row
 * tap goes back to onReasonSelected. A "TEXT" reason selects the row and enables Submit. A
 * "CUSTOM" reason flips the ViewSwitcher to a free-text page, where a debounced RxJava text stream
 * enables Submit only for non-blank input. All Rx subscriptions go into one CompositeDisposable,
 * which is disposed in onDestroyView. If no reasons parse, the dialog asks to be dismissed right
 * away.
 */
package com.calteria.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.util.Pair;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.calteria.pojo.ConfigResponseData;
import com.calteria.user.R;
import com.calteria.utils.CollectionUtils;
import com.calteria.utils.ViewUtils;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.JsonUtils;
import logging.AppLogger;
import com.calteria.utils.SchedulerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscoveryFeedbackDialogFragment extends BottomDialogFragment {

    public static final String TAG = DiscoveryFeedbackDialogFragment.class.getName();

    /**
     * Holds the back-click, text-change and submit-click subscriptions so they can all be disposed
     * together when the view is destroyed.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Filled from the "LOW_REASONS" argument. The adapter is given this same list, so positions in
     * it match adapter positions.
     */
    private List<ConfigResponseData.LowRatingReasons> reasons;
    private ImageView removeButton;
    private TextView titleView;
    private RecyclerView reasonsList;
    private ImageView backButton;
    private Button submitButton;
    private EditText suggestionEditText;
    /**
     * Its first child is the reason list and its second is the free-text page; showNext and
     * showPrevious move between them.
     */
    private ViewSwitcher viewSwitcher;
    private String headerTitle;
    private ReasonsAdapter adapter;
    private LayoutInflater inflater;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_NoTitle);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.reopen_reasons_dialog_layout, null);
        viewSwitcher = v.findViewById(R.id.lowr_viewswitcher);
        removeButton = v.findViewById(R.id.remove_btn);
        titleView = v.findViewById(R.id.lowr_title);
        reasonsList = v.findViewById(R.id.lowr_rv);
        backButton = v.findViewById(R.id.lowr_backbtn);
        submitButton = v.findViewById(R.id.lowr_submit);
        suggestionEditText = v.findViewById(R.id.lowr_leave_suggestion_et);
        Animation inAnim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left);
        Animation outAnim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_out_right);
        viewSwitcher.setInAnimation(inAnim);
        viewSwitcher.setOutAnimation(outAnim);
        removeButton.setOnClickListener(this::onCloseClicked);

        builder.setView(v);
        final AlertDialog alertDialog = builder.create();
        // The listener consumes every key, so the back key only dismisses through handleKeyEvent.
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> handleKeyEvent(alertDialog, dialog, keyCode, event));
        setCancelable(true);
        reasons = new ArrayList<>();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        if (getArguments() != null) {
            if (getArguments().containsKey("LOW_REASONS")) {
                String rawJson = getArguments().getString("LOW_REASONS");
                try {
                    JSONArray map = new JSONArray(rawJson);
                    JSONObject o;
                    // Each element becomes one reason. With org.json, optString gives an empty
                    // string when displayText or type is missing, and a null meta object is turned
                    // into a map by JsonUtils.toMapOrEmpty.
                    for (int i = 0; i < map.length(); i++) {
                        o = map.getJSONObject(i);
                        ConfigResponseData.LowRatingReasons lowRatingReason = new ConfigResponseData.LowRatingReasons();
                        lowRatingReason.setDisplayText(o.optString("displayText"));
                        lowRatingReason.setType(o.optString("type"));
                        lowRatingReason.setMeta(JsonUtils.toMapOrEmpty(o.optJSONObject("meta")));
                        reasons.add(lowRatingReason);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (getArguments().containsKey("HEADER_TITLE")) {
                headerTitle = getArguments().getString("HEADER_TITLE");
            }
        }

        // No usable reasons means there is nothing to choose from, so dismissal is requested.
        // Setup below still runs on the dialog being returned.
        if (CollectionUtils.isEmpty(reasons)) {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Submit starts disabled until a reason is picked or custom text is typed.
        updateSubmitButton(false);
        titleView.setText(headerTitle);
        this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        reasonsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ReasonsAdapter(reasons, getActivity(), this::onReasonSelected);
        reasonsList.setAdapter(adapter);
        this.disposables.add(
                ViewUtils.throttledClicks(backButton).subscribe(this::onBackClicked)
        );
        // Waits for 500 ms of no typing, then maps the text to its trimmed length and that length
        // to true when it is above zero. For example "  ok " becomes 2 and then true, and "   "
        // becomes 0 and then false.
        disposables.add(
                ((io.reactivex.Observable<Boolean>) SchedulerUtils.applyIoMainSchedulers(com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(suggestionEditText)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .map(DiscoveryFeedbackDialogFragment::textLength)
                        .map(DiscoveryFeedbackDialogFragment::isNonEmpty)))
                        .subscribe(this::updateSubmitButton)
        );
        // Uses throttleFirst, so only the first tap in any 500 ms window reaches onSubmitClicked.
        this.disposables.add(com.jakewharton.rxbinding2.view.RxView.clicks(submitButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::onSubmitClicked));
        return alertDialog;
    }

    /**
     * Dismisses on the release of the back key, not the press, so one back press closes the dialog
     * only once. Returning true consumes every key event, including back.
     */
    private static boolean handleKeyEvent(Dialog alertDialog, DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            alertDialog.dismiss();
        }
        AppLogger.log(TAG, "onKey " + keyCode + ", " + event.toString());
        return true;
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }


    /**
     * Both states use full alpha and white text; only the background drawable and the enabled flag
     * change.
     */
    private void updateSubmitButton(boolean enabled) {
        if (enabled) {
            submitButton.setBackgroundResource(R.drawable.share_app_button_bg);
            submitButton.setEnabled(true);
            submitButton.setAlpha(1f);
            submitButton.setTextColor(getResources().getColor(R.color.white_original));
        } else {
            submitButton.setBackgroundResource(R.drawable.share_app_button_darkgrey_bg);
            submitButton.setEnabled(false);
            submitButton.setAlpha(1f);
            submitButton.setTextColor(getResources().getColor(R.color.white_original));
        }
    }


    /**
     * The pair holds the tapped reason and its adapter position. Any type other than "CUSTOM" or
     * "TEXT" (case-insensitive) changes nothing.
     */
    private void onReasonSelected(Pair<ConfigResponseData.LowRatingReasons, Integer> result) {
        if ("CUSTOM".equalsIgnoreCase(result.first.getType())) {
            // Moves to the free-text page and clears any text left from an earlier visit. Submit
            // stays disabled until the debounced stream reports non-blank text.
            viewSwitcher.showNext();
            suggestionEditText.setText("");
            CalteriaUtils.showKeyboard(getActivity(), suggestionEditText);
            // The custom reason is stored as selected so submit can attach the typed comment to
            // it, but the adapter never shows its radio button as checked.
            adapter.setSelectedPosition(result.second);
            updateSubmitButton(false);
            adapter.notifyDataSetChanged();
        } else if ("TEXT".equalsIgnoreCase(result.first.getType())) {
            adapter.setSelectedPosition(result.second);
            updateSubmitButton(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the keyboard first and switches back to the list 60 ms later. Submit is disabled again
     * even if a "TEXT" reason was selected before.
     */
    private void onBackClicked(Object unit) throws Exception {
        CalteriaUtils.hideKeyboard(getActivity(), suggestionEditText);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                viewSwitcher.showPrevious();
                updateSubmitButton(false);
            }
        }, 60);
    }

    private static Integer textLength(TextViewTextChangeEvent changeEvent) throws Exception {
        return changeEvent.text().toString().trim().length();
    }

    private static Boolean isNonEmpty(Integer length) throws Exception {
        return length > 0;
    }

    private void onSubmitClicked(Object unit) throws Exception {
        // The adapter's selection comes from setSelectedPosition; it is null until a reason is
        // tapped.
        ConfigResponseData.LowRatingReasons selectedReason = this.adapter.selectedReason;
        if (selectedReason == null) {
            return;
        }

        if ("CUSTOM".equalsIgnoreCase(selectedReason.getType())) {
            //custom comment
            selectedReason.setComment(suggestionEditText.getText().toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops the text and click subscriptions, which would otherwise keep
        // pointing at views that no longer exist.
        CollectionUtils.dispose(disposables);
    }

    /**
     * The adapter reports each row or radio tap through this with the reason and its position.
     */
    interface ReasonSelectionListener {
        void onNext(Pair<ConfigResponseData.LowRatingReasons,Integer> result);
    }

    /**
     * Keeps the selected position and reason; the fragment sets them, and a rebind shows them
     * through the radio buttons.
     */
    final static class ReasonsAdapter extends RecyclerView.Adapter {

        List<ConfigResponseData.LowRatingReasons> reasons;
        ReasonSelectionListener listener;
        private LayoutInflater inflater;
        /**
         * Read directly by onSubmitClicked; it always matches selectedPosition, or is null when
         * the position is negative.
         */
        public ConfigResponseData.LowRatingReasons selectedReason = null;
        /**
         * Set to -1 at the start, so no row is checked until a selection is made.
         */
        private int selectedPosition = -1;

        public ReasonsAdapter(final List<ConfigResponseData.LowRatingReasons> reasons, Context context, final ReasonSelectionListener listener) {
            this.reasons = reasons;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.low_rating_feedback_item, parent, false);
            return new ReasonViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ReasonViewHolder holder1 = (ReasonViewHolder) holder;
            final ConfigResponseData.LowRatingReasons item = reasons.get(position);
            holder1.titleText.setText(item.getDisplayText());
            boolean isSelected = position == selectedPosition;
            // A custom reason is never shown as checked, even when it is the selected one, because
            // its choice shows up as the free-text page instead.
            if ("CUSTOM".equalsIgnoreCase(item.getType())) {
                isSelected = false;
            }
            holder1.radioButton.setChecked(isSelected);
            // The row and its radio button report the same pair, so tapping either one has the
            // same effect.
            holder1.itemView.setOnClickListener(view -> onItemClicked(item, position, view));
            holder1.radioButton.setOnClickListener(checkedView -> onCheckClicked(item, position, checkedView));
        }

        private void onItemClicked(final ConfigResponseData.LowRatingReasons item, final int position, View view) {
            listener.onNext(Pair.create(item, position));
        }

        private void onCheckClicked(final ConfigResponseData.LowRatingReasons item, final int position, View checkedView) {
            listener.onNext(Pair.create(item, position));
        }

        public final void setSelectedPosition(int position) {
            this.selectedPosition = position;
            if (position < 0) {
                this.selectedReason = null;
            } else {
                // A position from a row tap is always inside the list, since it is the same list
                // the rows were bound from.
                this.selectedReason = reasons.get(position);
            }
        }

        @Override
        public final int getItemCount() {
            return reasons.size();
        }

        final static class ReasonViewHolder extends RecyclerView.ViewHolder {

            private TextView titleText;
            private RadioButton radioButton;

            public ReasonViewHolder(View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.lowr_radio_button);
                titleText = itemView.findViewById(R.id.lowr_title);
            }

        }
    }
}
