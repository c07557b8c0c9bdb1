/*
 * Builds a dialog where the user picks a low-rating reason from a list parsed out of a JSON
 * argument. A ViewSwitcher flips from the list to a free-text suggestion page when a CUSTOM reason
 * is picked. ReasonsAdapter draws the rows and holds the selection but only reports clicks, and
 * onReasonSelected decides whether to select a row, flip pages and enable submit. A debounced text
 * stream enables submit once the suggestion has non-blank text, and a submit click stores that
 * text on the selected CUSTOM reason. All three Rx subscriptions live in one CompositeDisposable
 * that onDestroyView disposes.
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
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.JsonUtils;
import logging.AppLogger;
import com.calteria.utils.ViewUtils;
import com.calteria.utils.SchedulerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReopenReasonsDialogFragment extends BottomDialogFragment {
    public static final String TAG = "com.calteria.dialogfragments.ReopenReasonsDialogFragment";
    private LayoutInflater layoutInflater;
    private ViewSwitcher switcher;
    private ImageView removeButton;
    private ImageView backButton;
    private TextView titleView;
    private Button submitButton;
    private RecyclerView reasonsList;
    private EditText suggestionEditText;
    /**
     * Filled once from LOW_REASONS and handed to the adapter as the same list object, so adapter
     * positions index straight into it.
     */
    private List<ConfigResponseData.LowRatingReasons> lowRatingReasons;
    private String taskId;
    private ReasonsAdapter adapter;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private String headerTitle;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // All views are inflated and wired here in onCreateDialog, so the view fields below are
        // set only once this method has run.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_NoTitle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.reopen_reasons_dialog_layout, null);

        switcher = view.findViewById(R.id.lowr_viewswitcher);
        removeButton = view.findViewById(R.id.remove_btn);

        titleView = view.findViewById(R.id.lowr_title);
        reasonsList = view.findViewById(R.id.lowr_rv);
        backButton = view.findViewById(R.id.lowr_backbtn);
        submitButton = view.findViewById(R.id.lowr_submit);
        suggestionEditText = view.findViewById(R.id.lowr_leave_suggestion_et);

        Animation in = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_out_right);
        switcher.setInAnimation(in);
        switcher.setOutAnimation(out);

        removeButton.setOnClickListener(this::onRemoveClicked);

        builder.setView(view);
        final Dialog dialog = builder.create();
        // Back dismisses only on key-up, so one press does not act on both its down and up events.
        // Returning true consumes every back key, including back-down, so the dialog's own cancel
        // handling never sees them. Other keys pass on to the focused view.
        dialog.setOnKeyListener((di, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    dialog.dismiss();
                }
            }
            AppLogger.log(TAG, "onKey " + keyCode + ", " + event.toString());
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        setCancelable(true);


        // Created before parsing, so it is an empty list rather than null when the arguments or
        // LOW_REASONS are absent or unreadable.
        lowRatingReasons = new ArrayList<>();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        /** Extracting extras */
        if (getArguments() != null) {
            if (getArguments().containsKey("TASK_ID_EXTRA")) {
                taskId = getArguments().getString("TASK_ID_EXTRA");
            }
            if (getArguments().containsKey("LOW_REASONS")) {
                String lowReasons = getArguments().getString("LOW_REASONS");
                // Each array element becomes one LowRatingReasons: a missing displayText or type
                // becomes an empty string through optString, and meta goes through
                // JsonUtils.toMapOrEmpty. A parse failure stops the loop but keeps what was
                // already added, so if the third element is not an object, the first two stay in
                // the list.
                try {
                    JSONArray jsonArray = new JSONArray(lowReasons);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject lowReasonObject = jsonArray.getJSONObject(i);
                        ConfigResponseData.LowRatingReasons ratings = new ConfigResponseData.LowRatingReasons();
                        ratings.setDisplayText(lowReasonObject.optString("displayText"));
                        ratings.setType(lowReasonObject.optString("type"));
                        ratings.setMeta(JsonUtils.toMapOrEmpty(lowReasonObject.optJSONObject("meta")));
                        lowRatingReasons.add(ratings);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (getArguments().containsKey("HEADER_TITLE")) {
                headerTitle = getArguments().getString("HEADER_TITLE");
            }
        }
        // With no reasons the dialog is dismissed, and any exception from that call is caught.
        // Setup below still runs, so the method still returns the dialog.
        if (CollectionUtils.isEmpty(lowRatingReasons)) {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Submit starts disabled, and only a TEXT pick or non-blank suggestion text enables it.
        setSubmitEnabled(false);
        titleView.setText(headerTitle);
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        reasonsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reports row and radio clicks to onReasonSelected and does not change its own
        // selection.
        adapter = new ReasonsAdapter(lowRatingReasons, getActivity(), this::onReasonSelected);
        reasonsList.setAdapter(adapter);
        disposables.add(ViewUtils.throttledClicks(backButton).subscribe(this::onBackClicked));

        // Each text change waits for a 500 ms pause, is trimmed and turned into a length, and a
        // length above zero enables submit. Typing "  " gives 0 and disables it, while "ok" gives
        // 2 and enables it. The chain passes through SchedulerUtils.applyIoMainSchedulers and is
        // cast back to Observable<Boolean> before subscribing.
        disposables.add(((io.reactivex.Observable<Boolean>) SchedulerUtils.applyIoMainSchedulers(com.jakewharton.rxbinding2.widget.RxTextView
                .textChangeEvents(suggestionEditText)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .map(ReopenReasonsDialogFragment::textLength)
                .map(ReopenReasonsDialogFragment::hasText)))
                .subscribe(this::setSubmitEnabled));

        // throttleFirst passes the first tap and drops any further taps in the next 500 ms.
        disposables.add(com.jakewharton.rxbinding2.view.RxView.clicks(submitButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(this::saveCustomComment));
        return dialog;
    }

    private void onRemoveClicked(View view) {
        dismissAllowingStateLoss();
    }


    /**
     * Both states keep full alpha and white text, and only the background drawable and the enabled
     * flag differ.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            submitButton.setBackgroundResource(R.drawable.share_app_button_bg);
            submitButton.setEnabled(true);
            submitButton.setAlpha((float) 1.0);
            submitButton.setTextColor(getResources().getColor(R.color.white_original));
        } else {
            submitButton.setBackgroundResource(R.drawable.share_app_button_darkgrey_bg);
            submitButton.setEnabled(false);
            submitButton.setAlpha((float) 1.0);
            submitButton.setTextColor(getResources().getColor(R.color.white_original));
        }
    }

    /**
     * Carries the clicked reason and its adapter position from ReasonsAdapter to the fragment.
     */
    interface ReasonSelectionListener {
        void onNext(Pair<ConfigResponseData.LowRatingReasons, Integer> value);
    }

    static final class ReasonsAdapter extends RecyclerView.Adapter {
        ReopenReasonsDialogFragment.ReasonSelectionListener listener;
        /**
         * selectedReason and selectedPosition change only through setSelectedPosition, which keeps
         * them pointing at the same row.
         */
        public ConfigResponseData.LowRatingReasons selectedReason = null;
        List<ConfigResponseData.LowRatingReasons> reasons;
        private int selectedPosition = -1;
        private LayoutInflater inflater;

        public ReasonsAdapter(List<ConfigResponseData.LowRatingReasons> reasons, Context context, ReopenReasonsDialogFragment.ReasonSelectionListener listener) {
            this.reasons = reasons;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.listener = listener;
        }

        private void onItemClicked(ConfigResponseData.LowRatingReasons reason, int position, View view) {
            listener.onNext(Pair.create(reason, position));
        }

        private void onRadioClicked(ConfigResponseData.LowRatingReasons reason, int position, View view) {
            listener.onNext(Pair.create(reason, position));
        }

        /**
         * A negative position clears the selection. Any other value must be below reasons.size(),
         * since reasons.get throws IndexOutOfBoundsException otherwise.
         */
        public final void setSelectedPosition(int position) {
            selectedPosition = position;
            if (position < 0) {
                selectedReason = null;
            } else {
                selectedReason = reasons.get(position);
            }
        }

        @Override
        public final int getItemCount() {
            return reasons.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = inflater.inflate(R.layout.low_rating_feedback_item, parent, false);
            return new ReasonsAdapter.ReasonViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ReasonViewHolder reasonViewHolder = (ReasonViewHolder) holder;
            final ConfigResponseData.LowRatingReasons reason = reasons.get(position);
            reasonViewHolder.titleView.setText(reason.getDisplayText());
            boolean isCurrent = position == selectedPosition;
            // A CUSTOM row never shows its radio checked, even when it is the selected one. Other
            // rows are checked only when they hold the selected position.
            boolean isChecked = "CUSTOM".equalsIgnoreCase(reason.getType()) ? false : isCurrent;
            reasonViewHolder.radioButton.setChecked(isChecked);

            // Listeners are replaced on every bind and capture the position bound here. A click on
            // the row or on its radio reports the same pair, and the rebind after
            // notifyDataSetChanged resets the radio to the adapter's selection.
            reasonViewHolder.itemView.setOnClickListener(v -> onItemClicked(reason, position, v));
            reasonViewHolder.radioButton.setOnClickListener(v -> onRadioClicked(reason, position, v));
        }

        static final class ReasonViewHolder extends RecyclerView.ViewHolder {

            private RadioButton radioButton;
            private TextView titleView;

            public ReasonViewHolder(View itemView) {
                super(itemView);

                radioButton = itemView.findViewById(R.id.lowr_radio_button);
                titleView = itemView.findViewById(R.id.lowr_title);
            }
        }
    }


    /**
     * Types match case-insensitively, and any type other than CUSTOM or TEXT is ignored, leaving
     * the selection as it was. A CUSTOM pick flips to the suggestion page, clears the text and
     * keeps submit off. A TEXT pick at position 2 sets selectedPosition to 2, checks that row's
     * radio on rebind and enables submit.
     */
    private void onReasonSelected(Pair<ConfigResponseData.LowRatingReasons, Integer> value) {
        if ("CUSTOM".equalsIgnoreCase(value.first.getType())) {
            switcher.showNext();
            suggestionEditText.setText("");
            CalteriaUtils.showKeyboard(getActivity(), suggestionEditText);
            adapter.setSelectedPosition(value.second);
            setSubmitEnabled(false);
            adapter.notifyDataSetChanged();
        } else if ("TEXT".equalsIgnoreCase(value.first.getType())) {
            adapter.setSelectedPosition(value.second);
            setSubmitEnabled(true);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Hides the keyboard first, then 60 ms later flips back to the list and disables submit, using
     * a Handler bound to the calling thread. The adapter's selection is left unchanged.
     */
    private void onBackClicked(Object o) throws Exception {
        CalteriaUtils.hideKeyboard(getActivity(), suggestionEditText);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switcher.showPrevious();
                setSubmitEnabled(false);
            }
        }, 60);
    }

    private static Integer textLength(TextViewTextChangeEvent editTextTextChangeEvent) throws Exception {
        return editTextTextChangeEvent.text().toString().trim().length();
    }

    private static Boolean hasText(Integer length) throws Exception {
        return length > 0;
    }



    /**
     * Does nothing without a selection. For a CUSTOM selection it stores the untrimmed field text
     * as that reason's comment, and for a TEXT selection it stores nothing. The dialog stays open
     * either way.
     */
    private void saveCustomComment(Object o) throws Exception {
        if (adapter.selectedReason == null) {
            return;
        }
        if ("CUSTOM".equalsIgnoreCase(adapter.selectedReason.getType())) {
            adapter.selectedReason.setComment(suggestionEditText.getText().toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the back, text and submit subscriptions together once the view goes away.
        CollectionUtils.dispose(disposables);
    }

}
